/*
 * Contract for open, close and flush, extending KeyedSink.
 */
package app.schedule;

public interface StreamControl extends KeyedSink {
    void open();

    void close();

    void flush();
}
