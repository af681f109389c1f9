/*
 * Replays one download-item composable for a DownloadItem and its click and long-click callbacks
 * whenever the Compose runtime invokes it. The stored kind picks which composable is called.
 */
package app.browser.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.cloud.sophon.android.android.models.views.DownloadItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DownloadItemLambda2 implements Function2 {
    public final int kind;
    public final DownloadItem item;
    public final Function1 onClick;
    public final Function1 onLongClick;
    public final int changed;

    public DownloadItemLambda2(DownloadItem item, Function1 onClick, Function1 onLongClick, int changed, int kind) {
        this.kind = kind;
        this.item = item;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        DownloadItem downloadItem = this.item;
        // Kind 0 replays the right download button and kind 1 the whole item row. Any other value
        // replays the single-resource bottom download button. All three get the same item, both
        // callbacks and flags with bit 0 set.
        switch (kind) {
            case 0:
                CloudDownloadBottomSheet.RightDownloadButton(downloadItem, this.onClick, this.onLongClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                CloudDownloadBottomSheet.DownloadItemRow(downloadItem, this.onClick, this.onLongClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                SingleResourceDownloadBottomSheetKt.BottomDownloadButton(downloadItem, this.onClick, this.onLongClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
