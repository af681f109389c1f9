package app.upload;

import androidx.compose.runtime.MutableState;

import analytics.AnalyticsTracker;

import com.cloud.sophon.android.android.models.views.TaskUploadListViewItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import unnamed.ComposeHelperKt;

public final class LongPressFileAction implements Function0 {
    public final TaskUploadListViewItem item;

    public final MutableState visible;

    public final MutableState selectedItem;

    public LongPressFileAction(TaskUploadListViewItem item, MutableState visible, MutableState selectedItem, int index) {
        this.index = index;
        this.item = item;

        this.visible = visible;
        this.selectedItem = selectedItem;
    }

    @Override
    public final Object invoke() {
        // Both branches run the same handler, so the index does not change the result.
        switch (index) {
            case 0:
                LongPressFileAction.onLongPress(this.item, this.visible, this.selectedItem);
                break;
            default:
                LongPressFileAction.onLongPress(this.item, this.visible, this.selectedItem);
        }
        return Unit.INSTANCE;
    }

    private static final void onLongPress(TaskUploadListViewItem item, MutableState visible, MutableState selectedItem) {
        // The item is stored before the menu becomes visible, so anything that reacts to
        // visibility already sees this item.
        selectedItem.setValue(item);
        visible.setValue(Boolean.TRUE);
        AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
        String argumentKey = "";
        String stringValue = "long_press_file";
        // Records a long_press_file event under the "content" key with an empty argument key.
        ComposeHelperKt.setMapEntry("content", argumentKey, analyticsTracker, stringValue);
    }

    public final int index;
}
