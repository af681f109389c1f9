/*
 * Abstract FutureTask base built around a Callable that does nothing and returns null, so
 * FutureTask.run, if not overridden, completes with a null result.
 */
package app.task;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public abstract class BaseFuture extends FutureTask {
    protected BaseFuture() {
        super(new Callable() {
            public Object call() {
                return null;
            }
        });
    }
}
