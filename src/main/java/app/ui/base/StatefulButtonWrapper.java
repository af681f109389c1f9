/*
 * Re-invokes AppUtils.confirmationDialog with a stored title, subtitle, button texts, dismissible
 * flag and the confirm and dismiss callbacks each time Compose restarts the scope.
 */
package app.ui.base;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.util.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Recomposition restart lambda: re-invokes the composable with the captured arguments.
public final class StatefulButtonWrapper implements Function2 {
    public final String title;
    public final String subtitle;
    public final String confirmText;
    public final String cancelText;
    public final boolean dismissible;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final int baseFlags;
    public final int extraFlags;

    /**
     * The two flag ints come first here but last in the dialog call. baseFlags becomes the
     * changed-flag value, and extraFlags is passed through unchanged.
     */
    public StatefulButtonWrapper(int baseFlags, int extraFlags, String title, String subtitle, String confirmText, String cancelText, Function0 onConfirm, Function0 onDismiss, boolean dismissible) {
        this.title = title;
        this.subtitle = subtitle;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.dismissible = dismissible;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.baseFlags = baseFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((Integer) p2).intValue();
        // dismissible comes before the callbacks in this call, the reverse of the constructor's
        // order. Bit 0 set on baseFlags forces the dialog to recompose.
        AppUtils.confirmationDialog(title, subtitle, confirmText, cancelText, dismissible, onConfirm, onDismiss, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(baseFlags | 1), extraFlags);
        return Unit.INSTANCE;
    }
}
