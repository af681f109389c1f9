/*
 * Click handler bound to one upload list item: invoke turns the index into an intent object for
 * that item and sends it to the view model's handleIntent.
 */
package app.upload;

import com.cloud.sophon.android.android.models.views.TaskUploadListViewItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TaskActionDispatcher implements Function0 {

    public final UploadListViewModel dispatcher;

    public final TaskUploadListViewItem item;

    /**
     * index is fixed at construction, so each instance performs the same action every time it is
     * invoked.
     */
    public TaskActionDispatcher(UploadListViewModel dispatcher, TaskUploadListViewItem item, int index) {
        this.index = index;
        this.dispatcher = dispatcher;
        this.item = item;
    }


    @Override
    public final Object invoke() {
        // Indexes 0 and 3 send OnStartClick, 1 and 4 send OnPauseClick, and 2 or any other value
        // sends OnItemClick; for example, index 4 calls onPause.
        switch (index) {
            case 0:
                onServicePause();
                break;
            case 1:
                onPause();
                break;
            case 2:
                onStart();
                break;
            case 3:
                onServicePause();
                break;
            case 4:
                onPause();
                break;
            default:
                onStart();
        }
        return Unit.INSTANCE;
    }

    public final void onStart() {
        OnItemClick action = new OnItemClick(this.item);

        dispatcher.handleIntent(action);
    }

    public final void onPause() {
        OnPauseClick action = new OnPauseClick(this.item);

        dispatcher.handleIntent(action);
    }

    /**
     * Sends OnStartClick for the bound item.
     */
    public final void onServicePause() {

        OnStartClick action = new OnStartClick(this.item);

        dispatcher.handleIntent(action);
    }

    public final int index;
}
