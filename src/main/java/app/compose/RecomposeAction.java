/*
 * Two-argument callback, taking a Composer first, that calls processor.render again with the
 * stored action, data and changed flags, so the same inputs are rendered on each call. Both
 * variants render identically.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ui.animation.AnimatableHolder;

public final class RecomposeAction implements Function2 {
    public final int variant;
    public final ImageProcessor processor;
    public final Object action;
    public final AnimatableHolder data;
    public final int changed;

    public RecomposeAction(ImageProcessor imageProcessor, Object obj, AnimatableHolder animatableHolder, int i, int variant) {
        this.variant = variant;
        this.processor = imageProcessor;
        this.action = obj;
        this.data = animatableHolder;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // ORing in 1 sets the lowest bit of the stored flags, and updateChangedFlags
                // adjusts that value before it is handed to render.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                this.processor.render(this.action, this.data, (Composer) obj, updateChangedFlags);
                return Unit.INSTANCE;
            // The default variant also reads the second argument as a Number, so anything else
            // there throws ClassCastException; the number itself is discarded.
            default:
                ((Number) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                this.processor.render(this.action, this.data, (Composer) obj, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
