/*
 * Weak reference to a NativeTaskRunner, enqueued on the shared referenceQueue after collection. It
 * keeps the runner's native pointer so that pointer can still be released.
 */
package app.task;

import java.lang.ref.WeakReference;

public final class TaskRunnerRef extends WeakReference<NativeTaskRunner> {
    public final long taskId;

    public TaskRunnerRef(NativeTaskRunner runner) {
        super(runner, NativeTaskRunner.referenceQueue);
        this.taskId = runner.nativePointer;
    }
}
