/*
 * Replays InAppReviewDialogKt.InAppReviewDialog with a stored checked flag, three callbacks and
 * change flags whenever Compose invokes it with a composer. Both switch branches pass identical
 * arguments to that same call, so the mode value does not change what is shown.
 */
package app.sheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleDialogContent implements Function2 {
    public final int mode;
    public final boolean checked;
    public final Function0 onConfirm;
    public final Function0 onCancel;
    public final Function0 onDismiss;
    public final int changedBits;

    /**
     * Callbacks are kept in the order confirm, cancel, dismiss and handed to the dialog in that
     * order.
     */
    public ToggleDialogContent(boolean checked, Function0 onConfirm, Function0 onCancel, Function0 onDismiss, int changedBits, int mode) {
        this.mode = mode;
        this.checked = checked;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.onDismiss = onDismiss;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(final Object composer, final Object changedFlags) {
        switch (this.mode) {
            case 0: {
                ((Integer) changedFlags).intValue();
                Composer composerValue = (Composer) composer;
                // OR-ing 1 forces the repeat, e.g. stored flags 6 become 7 before
                // updateChangedFlags; the changed argument given to invoke is unboxed and dropped.
                InAppReviewDialogKt.InAppReviewDialog(this.checked, this.onConfirm, this.onCancel, this.onDismiss, composerValue, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            default: {
                ((Integer) changedFlags).intValue();
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                Composer composerValue = (Composer) composer;
                InAppReviewDialogKt.InAppReviewDialog(checked, onConfirm, onCancel, onDismiss, composerValue, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
