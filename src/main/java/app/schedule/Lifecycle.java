/*
 * Contract for start, stop, reset and listener registration, extending KeyedSink.
 */
package app.schedule;

public interface Lifecycle extends KeyedSink {
    void start();

    void stop();

    void setListener(LifecycleListener eventFilter);

    void reset();
}
