/*
 * Supplies SQL text and an argument count, and binds its arguments onto a SqliteProgram.
 */
package app.db;

public interface Query {


    String getSql();


    void bindTo(SqliteProgram statement);

    int getArgCount();
}
