/*
 * Replays the ShareOperationItem composable for one share item. Variant 0 uses the version in this
 * package's ChannelShareDialogKt, and any other value uses the one in app.sheet's ShareDialogKt.
 * The item, enabled flag and click callback are passed unchanged, and the stored flags get the low
 * bit set through updateChangedFlags.
 */
package channel.detail.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.cloud.sophon.android.android.models.views.ShareOperationItem;

import app.sheet.ShareDialogKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ShareOperationContent implements Function2 {
    public final Function0 onClick;
    public final int changedFlags;
    public final ShareOperationItem item;
    public final boolean enabled;
    public final int variant;

    /**
     * The variant is the last argument and the changed flags the one before it, so swapping them
     * picks the wrong branch and passes the wrong flags.
     */
    public ShareOperationContent(ShareOperationItem shareOperationItem, boolean z, Function0 function0, int i, int i2) {
        this.variant = i2;
        this.item = shareOperationItem;
        this.enabled = z;
        this.onClick = function0;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                ChannelShareDialogKt.ShareOperationItem(item, enabled, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Any nonzero variant selects this branch; the Integer argument is unboxed but its
                // value is not used.
                ShareDialogKt.ShareOperationItem(item, enabled, onClick, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
