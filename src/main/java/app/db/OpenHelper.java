/*
 * Closeable database helper that reports its name, toggles write-ahead logging and yields writable
 * or readable connections.
 */
package app.db;

import java.io.Closeable;

public interface OpenHelper extends Closeable {


    String getDatabaseName();

    void setWriteAheadLoggingEnabled(boolean enabled);



    DatabaseConnection getWritableDatabase();

    DatabaseConnection getReadableDatabase();

}
