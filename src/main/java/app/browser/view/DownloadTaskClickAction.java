/*
 * Turns a one-argument callback plus a captured DownloadTask into a no-argument action that calls
 * the callback with that task.
 */
package app.browser.view;

import com.cloud.sophon.android.android.models.views.DownloadTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DownloadTaskClickAction implements Function0 {

	public final int selector;

    public final Function1 onClick;
    public final DownloadTask task;

	public DownloadTaskClickAction(Function1 onStartTask, DownloadTask task, int state) {
		this.selector = state;
        this.onClick = onStartTask;
        this.task = task;
    }

    @Override
    public final Object invoke() {
		// Both branches are identical, so every state value gives the same call. The callback's
		// return value is dropped in favour of Unit.
		switch (selector) {

			case 0: {
				onClick.invoke(task);

				return Unit.INSTANCE;
			}

			default: {
				onClick.invoke(task);

				return Unit.INSTANCE;
			}
		}
    }
}
