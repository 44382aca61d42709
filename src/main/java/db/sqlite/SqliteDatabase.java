/*
 * Declares a Closeable database handle: cursor queries, optionally cancellable through a
 * CancellationSignal; explicit transaction control with begin, mark successful and end calls; raw
 * SQL execution with or without bind arguments; statement compilation; and path, version, lock,
 * open and attached-database metadata. It holds no behavior itself.
 */
package db.sqlite;

import android.database.Cursor;
import android.database.SQLException;
import android.os.CancellationSignal;
import android.util.Pair;

import java.io.Closeable;
import java.util.List;

public interface SqliteDatabase extends Closeable {
    Cursor query(SqliteQuery query);

    Cursor rawQuery(String sql);

    Cursor queryWithSignal(SqliteQuery query, CancellationSignal signal);

    String getPath();

    boolean inTransaction();

    boolean isOpen();

    boolean isDbLockedByCurrentThread();

    void release();

    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();

    void execSQL(String query) throws SQLException;

    /**
     * bindArgs are positional values for the placeholders in query.
     */
    void execSQLWithArgs(String query, Object[] bindArgs) throws SQLException;

    SqliteStatement compileStatement(String sql);

    void setVersion(int version);

    List<Pair<String, String>> getAttachedDbs();
}
