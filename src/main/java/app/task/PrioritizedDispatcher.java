/*
 * Contract for posting a Runnable with an int argument and reporting a running flag.
 */
package app.task;

public interface PrioritizedDispatcher {
    void postTask(int i, Runnable runnable);

    boolean isRunning();
}
