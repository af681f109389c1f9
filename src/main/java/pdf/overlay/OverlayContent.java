/*
 * Compose restart lambda that re-runs ImageManipulationPageKt.ImageManipulationPage with the
 * modifier, visibility flag, title, OverlayBean, callbacks and two slot lambdas captured at
 * construction. Each invoke receives the current Composer, recomputes the changed flags and
 * forwards every stored field in constructor order, returning Unit. All fields are final, so each
 * redraw uses the same inputs the lambda was built with.
 */
package pdf.overlay;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cloud.sophon.android.android.models.views.OverlayBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class OverlayContent implements Function2 {
    public final Modifier modifier;
    public final boolean isVisible;
    public final String title;
    public final OverlayBean overlay;
    public final Function1 onDismiss;
    public final Function4 topContent;
    public final Function4 bottomContent;
    public final Function0 onClose;
    public final int changedFlags;

    public OverlayContent(Modifier modifier, boolean isVisible, String title, OverlayBean overlay,
                          Function1 onDismiss, Function4 topContent, Function4 bottomContent,
                          Function0 onClose, int changedFlags) {
        this.modifier = modifier;
        this.isVisible = isVisible;
        this.title = title;
        this.overlay = overlay;
        this.onDismiss = onDismiss;
        this.topContent = topContent;
        this.bottomContent = bottomContent;
        this.onClose = onClose;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object changedObj) {
        Composer composer = (Composer) obj;
        ((Integer) changedObj).intValue();
        // Sets bit 0 on the stored flags before updateChangedFlags; for a stored value of 0 the
        // call receives updateChangedFlags(1).
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ImageManipulationPageKt.ImageManipulationPage(
                this.modifier,
                this.isVisible,
                this.title,
                this.overlay,
                this.onDismiss,
                this.topContent,
                this.bottomContent,
                this.onClose,
                composer,
                changed
        );
        return Unit.INSTANCE;
    }
}
