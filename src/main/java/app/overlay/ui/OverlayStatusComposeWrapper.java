/*
 * A Compose restart callback that redraws the overlay editor with the bounds, status item and two
 * callbacks captured at construction.
 */
package app.overlay.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.cloud.sophon.android.android.models.views.OverlayStatusItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OverlayStatusComposeWrapper implements Function2 {
    public final float $minX;
    public final float $minY;
    public final float $maxX;
    public final float $maxY;
    public final OverlayStatusItem $item;
    public final Function1 $onDismiss;
    public final Function0 $onSelect;
    /**
     * The changed-flags mask from the first call, kept so that the restart can rebuild the
     * callee's skip flags.
     */
    public final int $$changed;

    public OverlayStatusComposeWrapper(float minX, float minY, float maxX, float maxY, OverlayStatusItem overlayStatusItem, Function1 onDismiss, Function0 onSelect, int changed) {
        this.$minX = minX;
        this.$minY = minY;
        this.$maxX = maxX;
        this.$maxY = maxY;
        this.$item = overlayStatusItem;
        this.$onDismiss = onDismiss;
        this.$onSelect = onSelect;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // The mask argument supplied by the runtime is unboxed and dropped. The stored mask, with
        // the force bit 1 set, goes through updateChangedFlags, so the editor recomposes instead
        // of skipping.
        ImageOverlayEditorKt.drawOverlayEditor(this.$minX, this.$minY, this.$maxX, this.$maxY, this.$item, this.$onDismiss, this.$onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
