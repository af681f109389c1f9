/*
 * Compose content lambda that forwards stored strings, a duration, an enabled flag and two
 * callbacks to one of two composables. The kind field picks the target: 0 calls
 * WindowStyler.CustomDialog, and 1 or any other value calls
 * ShareSharePromoteDialogKt.ShareSharePromoteDialog with the same arguments. The nine-argument
 * constructor always sets kind 0; the ten-argument one takes kind from its caller.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.channel.dialog.ShareSharePromoteDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.ui.compose.WindowStyler;

public final class ConfirmDialogComposable implements Function2 {
    public final long duration;
    public final boolean enabled;
    public final String hint;
    public final String label;
    public final Function0 onCancel;
    public final Function0 onConfirm;
    public final String subtitle;
    public final String title;
    /**
     * Flags captured at construction. invoke ignores the flags it is passed and uses these with
     * bit 0 set.
     */
    public final int changed;
    public final int kind;

    /**
     * Kind comes from the caller here, and any value other than 0 and 1 behaves like 1.
     */
    public ConfirmDialogComposable(boolean enabled, Function0 onConfirm, String title, String subtitle, String label, String hint, Function0 onCancel, long duration, int changed, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.onConfirm = onConfirm;
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.hint = hint;
        this.onCancel = onCancel;
        this.duration = duration;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.kind) {
            case 0: {
                ((Integer) changedObj).getClass();
                // Bit 0 is forced on, so stored flags of 4 become 5 before updateChangedFlags.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function0 onConfirm = this.onConfirm;
                Function0 onCancel = this.onCancel;
                boolean enabled = this.enabled;
                String title = this.title;
                String subtitle = this.subtitle;
                String label = this.label;
                WindowStyler.CustomDialog(updateChangedFlags, this.duration, (Composer) composerObj, title, subtitle, label, this.hint, onConfirm, onCancel, enabled);
                return Unit.INSTANCE;
            }
            // Kind 1 and the default branch make the identical ShareSharePromoteDialog call.
            case 1: {
                ((Integer) changedObj).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function0 onCancel = this.onCancel;
                long duration = this.duration;
                boolean enabled = this.enabled;
                Function0 onConfirm = this.onConfirm;
                ShareSharePromoteDialogKt.ShareSharePromoteDialog(updateChangedFlags, duration, (Composer) composerObj, this.title, this.subtitle, this.label, this.hint, onConfirm, onCancel, enabled);
                return Unit.INSTANCE;
            }
            // Catches every kind other than 0 and 1, including negative values.
            default: {
                ((Integer) changedObj).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function0 onCancel = this.onCancel;
                long duration = this.duration;
                boolean enabled = this.enabled;
                Function0 onConfirm = this.onConfirm;
                ShareSharePromoteDialogKt.ShareSharePromoteDialog(updateChangedFlags, duration, (Composer) composerObj, this.title, this.subtitle, this.label, this.hint, onConfirm, onCancel, enabled);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Always builds kind 0. Here duration comes before hint, unlike the other constructor, where
     * it follows onCancel.
     */
    public ConfirmDialogComposable(boolean enabled, String title, String subtitle, String label, long duration, String hint, Function0 onConfirm, Function0 onCancel, int changed) {
        this.kind = 0;
        this.enabled = enabled;
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.duration = duration;
        this.hint = hint;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.changed = changed;
    }
}
