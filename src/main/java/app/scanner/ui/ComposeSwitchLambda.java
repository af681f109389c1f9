/*
 * Replays one of three composables driven by a captured boolean. Variant 0 shows the OCR loading
 * view, 1 the full-screen loading view, and any other value calls
 * MissionCenterComposables.missionCenterContext. Each call sets the lowest bit of the stored flags
 * and adjusts them with updateChangedFlags.
 */
package app.scanner.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui.base.FullScreenLoading;

import ads.reward.MissionCenterComposables;

public final class ComposeSwitchLambda implements Function2 {
    public final int $$changed;
    public final boolean $visible;
    public final int variant;

    /**
     * Parameters come in the order flags, variant, boolean, unlike the order of the fields.
     */
    public ComposeSwitchLambda(int changed, int index, boolean visible) {
        this.variant = index;
        this.$visible = visible;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object $dirty) {
        switch (this.variant) {
            case 0:
                Composer $composer = (Composer) composer;
                ((Integer) $dirty).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ScannerOcrLoadingViews.INSTANCE.ocrLoadingView(this.$visible, $composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer $composer2 = (Composer) composer;
                ((Integer) $dirty).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                FullScreenLoading.INSTANCE.showLoading(this.$visible, $composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            default:
                // This branch calls getClass on the boxed flags instead of unboxing them, and the
                // value is still never read.
                Composer composer2 = (Composer) composer;
                ((Integer) $dirty).getClass();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                MissionCenterComposables.missionCenterContext(this.$visible, composer2, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
