/*
 * Adds execution to a bindable program: update/delete returns an int, and insert returns a long.
 */
package db.sqlite;

public interface SqliteStatement extends SqliteProgram {
    int executeUpdateDelete();

    long executeInsert();
}
