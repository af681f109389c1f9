/*
 * Stores the arguments of a ShareCodePreviewDialogKt.ShareCodePreviewDialog call and replays it
 * when Compose invokes this object with a composer. The premium flag, share info, share list, both
 * callbacks and the enabled flag go back out in constructor order.
 */
package app.sheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.cloud.sophon.android.android.models.views.ShareInfoViewItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ShareInfoContent implements Function2 {
    public final boolean premium;
    public final ShareInfoViewItem shareInfo;
    public final List shareItems;
    public final Function0 onShare;
    public final Function0 onClose;
    public final boolean enabled;
    /**
     * Change flags from the original call; OR-ing 1 in invoke marks the repeat as forced, e.g. 4
     * becomes 5.
     */
    public final int changedBits;

    public ShareInfoContent(boolean premium, ShareInfoViewItem shareInfo, List shareItems, Function0 onShare, Function0 onClose, boolean enabled, int changedBits) {
        this.premium = premium;
        this.shareInfo = shareInfo;
        this.shareItems = shareItems;
        this.onShare = onShare;
        this.onClose = onClose;
        this.enabled = enabled;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        Function0 onClose = this.onClose;
        boolean enabled = this.enabled;
        // The changed argument passed to invoke is unboxed but ignored; only the stored flags
        // reach the dialog.
        ShareCodePreviewDialogKt.ShareCodePreviewDialog(this.premium, this.shareInfo, this.shareItems, this.onShare, onClose, enabled, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
