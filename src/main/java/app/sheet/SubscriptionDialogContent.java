/*
 * Restartable composable body that calls SubscriptionBottomDialog2 again with every argument
 * captured at construction. The index 0 branch and the default branch make the same call with the
 * same values, so index does not change what is drawn. updateFlags goes through updateChangedFlags
 * with bit 0 forced on, and updateFlagsSecond is passed unchanged.
 */
package app.sheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.cloud.sophon.android.android.models.views.SubscriptionDialogItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.directory3.DirectoryViewModel;

public final class SubscriptionDialogContent implements Function2 {

    /**
     * Only chooses a branch. Any value, not just 0 and 1, reaches a valid branch.
     */
    public final int index;
    public final boolean visible;
    public final SubscriptionDialogItem item;
    public final Function0 onDismiss;
    public final Function1 onSelect;
    public final Function0 onConfirm;
    public final Function1 onChange;
    public final Function1 onDetail;
    public final boolean dismissible;
    public final boolean cancelable;
    /**
     * Forwarded to the dialog as given; invoke does nothing else with it.
     */
    public final DirectoryViewModel state;
    /**
     * Raw mask that invoke turns into updateChangedFlags(updateFlags | 1). For example, 16 becomes
     * updateChangedFlags(17).
     */
    public final int updateFlags;
    /**
     * Forwarded unchanged as the last argument.
     */
    public final int updateFlagsSecond;

    /**
     * Stores every argument as given, without checks. index has no required range.
     */
    public SubscriptionDialogContent(boolean visible, SubscriptionDialogItem item, Function0 onDismiss, Function1 onSelect, Function0 onConfirm, Function1 onChange, Function1 onDetail, boolean dismissible, boolean cancelable, DirectoryViewModel state, int updateFlags, int updateFlagsSecond, int index) {
        this.index = index;
        this.visible = visible;
        this.item = item;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.onConfirm = onConfirm;
        this.onChange = onChange;
        this.onDetail = onDetail;
        this.dismissible = dismissible;
        this.cancelable = cancelable;
        this.state = state;
        this.updateFlags = updateFlags;
        this.updateFlagsSecond = updateFlagsSecond;
    }

    @Override
    public final Object invoke(final Object object, final Object changed) {
        switch (index) {
            case 0 -> {
                final Composer composer = (Composer) object;
                ((Number) changed).intValue();
                // The order of the last three arguments matters: the composer, then the adjusted
                // mask, then the raw second mask.
                final int first = RecomposeScopeImplKt.updateChangedFlags(updateFlags | 1);
                DirectoryViewModel state = this.state;
                final int second = this.updateFlagsSecond;
                SubscriptionBottomDialogKt.SubscriptionBottomDialog2(visible,
                        item, onDismiss, onSelect,
                        onConfirm, onChange,
                        onDetail, dismissible, cancelable, state, composer, first, second);
                return Unit.INSTANCE;
            }
            default -> {
                final Composer composer = (Composer) object;
                ((Number) changed).intValue();
                final int changedFlags = RecomposeScopeImplKt.updateChangedFlags(updateFlags | 1);
                DirectoryViewModel state = this.state;
                final int second = this.updateFlagsSecond;
                SubscriptionBottomDialogKt.SubscriptionBottomDialog2(visible, item,
                        onDismiss, onSelect, onConfirm, onChange,
                        onDetail, dismissible, cancelable, state, composer, changedFlags, second);
                return Unit.INSTANCE;
            }
        }

    }
}
