/*
 * Calls ImagePager again with eleven captured values and the Composer it receives. It turns the
 * two stored changed masks into fresh ones for the callee. All pager arguments are stored and
 * forwarded unchanged, and only the masks are rebuilt on each call.
 */
package app.ui.pager;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import app.compose.ImageProcessor;
import app.compose.player.ScreenContentLambda;
import app.matroska.MatroskaElementHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PagerItemContent implements Function2 {
    /**
     * Fields reach ImagePager in constructor order, not declaration order; the constructor
     * assignments show which argument each one fills.
     */
    public final PageIndexState $animationSpec;
    public final float $animationSpec$1;
    public final ScreenContentLambda $i;
    public final boolean $index;
    public final Modifier $modifier;
    public final int $pageCount;
    public final ImageProcessor $pageCount$1;
    public final MatroskaElementHandler this$0;
    public final ComposableLambda $pageContent;
    public final ProceedPresentation $presentation;
    public final ComposableLambda $extraContent;
    public final int $changed;
    public final int $pageCount$2;

    /**
     * The last two parameters are the caller's changed masks: the first is stored in $changed and
     * the second in $pageCount$2.
     */
    public PagerItemContent(Modifier modifier, PageIndexState pageIndexState, float f, int i, boolean z, MatroskaElementHandler matroskaElementHandler, ImageProcessor imageProcessor, ScreenContentLambda screenContentLambda, ComposableLambda composableLambda, ProceedPresentation proceedPresentation, ComposableLambda composableLambda2, int $changed, int $changed1) {
        this.$modifier = modifier;
        this.$animationSpec = pageIndexState;
        this.$animationSpec$1 = f;
        this.$pageCount = i;
        this.$index = z;
        this.this$0 = matroskaElementHandler;
        this.$pageCount$1 = imageProcessor;
        this.$i = screenContentLambda;
        this.$pageContent = composableLambda;
        this.$presentation = proceedPresentation;
        this.$extraContent = composableLambda2;
        this.$changed = $changed;
        this.$pageCount$2 = $changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object o1, Object o2) {
        // The Integer in the second argument is unboxed and ignored.
        Composer $composer = (Composer) o1;
        ((Integer) o2).intValue();
        // Only the first mask gets bit 0 set before updateChangedFlags; masks of 2 and 4, for
        // example, become updateChangedFlags(3) and updateChangedFlags(4).
        int $changed$iv$iv$iv = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        int $changed1$iv = RecomposeScopeImplKt.updateChangedFlags(this.$pageCount$2);
        ImagePagerKt.ImagePager(this.$modifier, this.$animationSpec, this.$animationSpec$1, this.$pageCount, this.$index, this.this$0, this.$pageCount$1, this.$i, this.$pageContent, this.$presentation, this.$extraContent, $composer, $changed$iv$iv$iv, $changed1$iv);
        return Unit.INSTANCE;
    }
}
