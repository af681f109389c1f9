/*
 * Replays one of five composables that each take a modifier and a colour, choosing by the stored
 * variant when Compose invokes this Function2. Variant 0 calls
 * BrowserActionViewsKt.RippleAnimation, 1 calls BrowserSearchScreenKt.DottedLine, 2 calls
 * OverlayTabKt.dottedLine and 3 calls DirectoryOperationDialogTopKt.FullWidthDivider. Any other
 * value calls RecommendChannelComposables.DottedLine. Every branch sets bit 0 of the stored change
 * flags and passes them through updateChangedFlags before the call.
 */
package app.browser.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.baseview.RecommendChannelComposables;
import app.browser.search.BrowserSearchScreenKt;
import app.sheet.DirectoryOperationDialogTopKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import pdf.overlay.OverlayTabKt;

public final class RecomposeWrapper2 implements Function2 {
    public final int variant;

    public final int changedBits;

    public final long color;
    public final Modifier modifier;

    /**
     * variant is the last parameter. Any value above 3, or below 0, falls through to the
     * RecommendChannelComposables call.
     */
    public RecomposeWrapper2(Modifier modifier, long color, int changedBits, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.color = color;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int variant = this.variant;
        Composer comp = (Composer) p1;
        ((Integer) p2).intValue();
        switch (variant) {
            case 0:
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                BrowserActionViewsKt.RippleAnimation(this.modifier, this.color, comp, changedFlags);
                return Unit.INSTANCE;
            case 1:
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                BrowserSearchScreenKt.DottedLine(this.modifier, this.color, comp, changedFlags2);
                return Unit.INSTANCE;
            case 2:
                int changedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                OverlayTabKt.dottedLine(this.modifier, this.color, comp, changedFlags3);
                return Unit.INSTANCE;
            case 3:
                int changedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                DirectoryOperationDialogTopKt.FullWidthDivider(this.modifier, this.color, comp, changedFlags4);
                return Unit.INSTANCE;
            default:
                int changedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                RecommendChannelComposables.DottedLine(this.modifier, this.color, comp, changedFlags5);
                return Unit.INSTANCE;
        }
    }
}
