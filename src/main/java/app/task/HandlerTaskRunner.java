/*
 * Task runner that posts its pump task to an Android Handler instead of the shared executor the
 * base class uses. It is built with sequence type 2.
 */
package app.task;

import android.os.Handler;

public final class HandlerTaskRunner extends NativeTaskRunner {

    public final Handler handler;

    public HandlerTaskRunner(int taskTraits, Handler handler) {
        super(taskTraits, "SingleThreadTaskRunnerImpl", 2);
        this.handler = handler;
    }

    @Override
    public final void schedulePump() {
        Handler handler = this.handler;
        // With no handler no pump is scheduled, and buffered tasks wait for initNative.
        if (handler == null) {
            return;
        }
        handler.post(this.pumpTask);
    }
}
