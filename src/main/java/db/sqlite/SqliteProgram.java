/*
 * Declares a Closeable target for binding typed values, or null, to parameter positions by index.
 */
package db.sqlite;

import java.io.Closeable;

public interface SqliteProgram extends Closeable {
    void bindString(int index, String value);

    void bindLong(int index, long value);

    void bindBlob(int index, byte[] value);

    void bindDouble(int index, double value);

    void bindNull(int index);
}
