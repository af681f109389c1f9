/*
 * Replays a share dialog with its full set of arguments. Variant 0 calls ChannelShareDialog from
 * this package, and any other variant calls ShareDialog from app.sheet, both with identical
 * arguments. The constructor only stores values. invoke casts the first argument to a Composer
 * before branching, then passes the eleven stored values and three flag words.
 */
package channel.detail.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.cloud.sophon.android.android.models.enums.ShareExpirationType;

import java.util.List;

import app.sheet.ShareDialogKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ShareExpirationDialogContent implements Function2 {
    public final int variant;
    public final boolean isVisible;
    public final boolean isEnabled;
    public final List expirationTypes;
    public final ShareExpirationType expirationType;
    public final boolean isExpirationExpanded;
    public final boolean isChecked;
    public final Function0 onDismiss;
    public final Function1 onExpirationSelected;
    public final Function0 onExpirationClick;
    public final Function1 onCheckedChange;
    public final Function0 onConfirm;
    /**
     * Of the three flag words, only this one gets its low bit set before updateChangedFlags.
     */
    public final int changedFlags;
    /**
     * Passed through updateChangedFlags as is, with no bit added.
     */
    public final int changedFlags1;
    /**
     * Handed to the dialog raw, without going through updateChangedFlags.
     */
    public final int defaultFlags;

    /**
     * Parameters follow the dialog's argument order, then come the three flag ints, and the
     * variant comes last.
     */
    public ShareExpirationDialogContent(boolean z, boolean z2, List list, ShareExpirationType shareExpirationType, boolean z3, boolean z4, Function0 function0, Function1 function1, Function0 function02, Function1 function12, Function0 function03, int i, int i2, int i3, int i4) {
        this.variant = i4;
        this.isVisible = z;
        this.isEnabled = z2;
        this.expirationTypes = list;
        this.expirationType = shareExpirationType;
        this.isExpirationExpanded = z3;
        this.isChecked = z4;
        this.onDismiss = function0;
        this.onExpirationSelected = function1;
        this.onExpirationClick = function02;
        this.onCheckedChange = function12;
        this.onConfirm = function03;
        this.changedFlags = i;
        this.changedFlags1 = i2;
        this.defaultFlags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast happens once before the switch, so a first argument that is not a Composer
        // fails in either variant.
        Composer composer = (Composer) obj;
        switch (variant) {
            case 0:
                ((Integer) obj2).getClass();
                ChannelShareDialogKt.ChannelShareDialog(isVisible, isEnabled, expirationTypes, expirationType, isExpirationExpanded, isChecked, onDismiss, onExpirationSelected, onExpirationClick, onCheckedChange, onConfirm, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(changedFlags1), defaultFlags);
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).getClass();
                // Any nonzero variant reaches this branch, which passes exactly the same arguments
                // to the app.sheet dialog.
                ShareDialogKt.ShareDialog(isVisible, isEnabled, expirationTypes, expirationType, isExpirationExpanded, isChecked, onDismiss, onExpirationSelected, onExpirationClick, onCheckedChange, onConfirm, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(changedFlags1), defaultFlags);
                return Unit.INSTANCE;
        }

    }
}
