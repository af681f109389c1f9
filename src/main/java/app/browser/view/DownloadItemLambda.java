/*
 * Captures every argument of one DownloadTaskItem call so that Compose can run that item again
 * through this Function2 with its Composer. Both branches of invoke make the same call. They pass
 * the stored boolean, the DownloadItem, two Function0 handlers, two Function1 handlers and a
 * second boolean to DownloadTasksBottomSheet2Kt.DownloadTaskItem, together with the stored change
 * flags after bit 0 is set and updateChangedFlags is applied.
 */
package app.browser.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.cloud.sophon.android.android.models.views.DownloadItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DownloadItemLambda implements Function2 {
    public final int variant;
    public final DownloadItem callback;

    public final boolean colorValue;
    public final Function0 extra;
    public final Function0 onClick;
    public final Function1 onLongClick;
    public final Function1 onSelect;
    public final boolean onAction;
    /**
     * target holds the change flags that invoke forwards after setting bit 0.
     */
    public final int target;

    /**
     * Arguments fill colorValue, callback, extra, onClick, onLongClick, onSelect, onAction and
     * target in that order, and the final int chooses variant.
     */
    public DownloadItemLambda(boolean z, DownloadItem downloadItem, Function0 function0, Function0 function02, Function1 function1, Function1 function12, boolean z2, int i, int i2) {
        this.variant = i2;
        this.colorValue = z;
        this.callback = downloadItem;
        this.extra = function0;
        this.onClick = function02;
        this.onLongClick = function1;
        this.onSelect = function12;
        this.onAction = z2;
        this.target = i;
    }

    @Override
    // from class: kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                Composer comp = (Composer) p1;
                ((Integer) p2).intValue();
                // For example, target 0 becomes 1 before updateChangedFlags runs, and target 1
                // stays 1.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.target | 1);
                DownloadTasksBottomSheet2Kt.DownloadTaskItem(this.colorValue, this.callback, this.extra, this.onClick,
                        this.onLongClick, this.onSelect, this.onAction, comp, changedFlags);
                return Unit.INSTANCE;
            default:
                Composer comp2 = (Composer) p1;
                ((Integer) p2).intValue();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.target | 1);
                DownloadTasksBottomSheet2Kt.DownloadTaskItem(this.colorValue, this.callback, this.extra, this.onClick,
                        this.onLongClick, this.onSelect, this.onAction, comp2, changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
