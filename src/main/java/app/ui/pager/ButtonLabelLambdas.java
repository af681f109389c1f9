/*
 * Composable body that asks a content lambda for an item and its Size at a stored index. It then
 * hands both, with the pager configuration, image processor and an inner composable lambda, to a
 * presentation call. It skips all work when the mask says nothing changed and the composer allows
 * skipping. When tracing is on, it wraps the work in trace start and end events.
 */
package app.ui.pager;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.geometry.Size;

import app.compose.ImageProcessor;
import app.compose.player.ScreenContentLambda;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ButtonLabelLambdas implements Function2 {
    public final ScreenContentLambda $button;
    public final int $content$inlined;
    public final ProceedPresentation $pageCount$inlined;
    public final PagerConfig $scope;
    public final ComposableLambda this$0;
    public final ImageProcessor this$inlined;

    public ButtonLabelLambdas(ScreenContentLambda screenContentLambda, int i, ProceedPresentation proceedPresentation, PagerConfig pagerConfig, ImageProcessor imageProcessor, ComposableLambda composableLambda) {
        this.$button = screenContentLambda;
        this.$content$inlined = i;
        this.$pageCount$inlined = proceedPresentation;
        this.$scope = pagerConfig;
        this.this$inlined = imageProcessor;
        this.this$0 = composableLambda;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object o1, Object o2) {
        Composer $composer = (Composer) o1;
        int it = ((Number) o2).intValue();
        // The body is skipped only when the low two bits of the mask equal 2 and the composer
        // allows skipping; a mask of 3, for example, always runs the body.
        if ((it & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-33893102, it, -1, "com.cloud.sophon.android.android.util.zoomimage.pager.ImagePager.<anonymous>.<anonymous> (ImagePager.kt:54)");
            }
            // The content lambda must return a Pair whose second element is a Size, or the cast
            // below fails.
            Pair pair$iv$iv = (Pair) this.$button.invoke(Integer.valueOf(this.$content$inlined), $composer, 0);
            Object index$iv$iv$iv = pair$iv$iv.component1();
            Size second = (Size) pair$iv$iv.component2();
            this.$pageCount$inlined.invoke(this.$scope, index$iv$iv$iv, second, this.this$inlined, this.this$0, $composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
