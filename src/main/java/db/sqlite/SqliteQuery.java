/*
 * Pairs SQL text with a method that binds its arguments onto a SqliteProgram.
 */
package db.sqlite;

public interface SqliteQuery {
    String getSql();

    void bindTo(SqliteProgram statement);
}
