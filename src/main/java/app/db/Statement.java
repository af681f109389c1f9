/*
 * SqliteProgram that runs plainly, for an update/delete count, an insert, or one long or string
 * result.
 */
package app.db;

public interface Statement extends SqliteProgram {


    void execute();


    int executeUpdateDelete();


    long executeInsert();


    long simpleQueryForLong();


    String simpleQueryForString();
}
