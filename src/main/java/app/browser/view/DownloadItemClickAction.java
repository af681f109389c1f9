/*
 * Wraps a one-argument callback and a DownloadItem into a no-argument action. invoke calls the
 * callback with the captured item and returns Unit.
 */
package app.browser.view;

import com.cloud.sophon.android.android.models.views.DownloadItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DownloadItemClickAction implements Function0 {
	
	public final int selector;

    public final Function1 onClick;
    public final DownloadItem item;

    public DownloadItemClickAction(Function1 onSelectDownloadFolder, DownloadItem item, int state) {
        this.selector = state;
		this.onClick = onSelectDownloadFolder;
        this.item = item;
    }

    @Override
    public final Object invoke() {
		// All five branches make the same call, so the state has no effect. The callback's return
		// value is discarded, and anything it throws reaches the caller.
		switch (selector) {

			case 0: {
				onClick.invoke(item);

				return Unit.INSTANCE;
			}
			
			case 1: {
				onClick.invoke(item);

				return Unit.INSTANCE;
			}

			case 2: {
				onClick.invoke(item);

				return Unit.INSTANCE;
			}

			case 3: {
				onClick.invoke(item);

				return Unit.INSTANCE;
			}

			default: {
				onClick.invoke(item);

				return Unit.INSTANCE;
			}
		}
    }
}
