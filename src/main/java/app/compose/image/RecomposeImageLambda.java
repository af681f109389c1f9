/*
 * Restart callback that re-runs AsyncImageLoader.LoadImage with the exact arguments captured at
 * construction. The constructor stores each argument in a final field. Invoke casts its first
 * argument to the Composer and its second to Integer, which fails on null or a non-Integer value;
 * otherwise the second argument is ignored. It then recomputes the two changed-flag words and
 * forwards everything else unchanged, in the same order LoadImage declares.
 */
package app.compose.image;

import app.browser.model.ColorFilterSpec;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RecomposeImageLambda implements Function2 {

    public final PainterSpec $painter;

    public final String $contentDescription;

    /**
     * First changed-flag word; only this word gets its lowest bit set before updateChangedFlags.
     */
    public final int $$changed;

    /**
     * Second changed-flag word, passed through updateChangedFlags without any extra bits.
     */
    public final int $$changed1;

    /**
     * Bit mask of defaulted parameters, forwarded to LoadImage exactly as stored.
     */
    public final int $$default;
    public final Object $model;
    public final Modifier $modifier;
    public final Alignment $alignment;
    public final ContentScale $contentScale;
    public final float $alpha;
    public final ColorFilterSpec $colorFilter;
    public final Function1 $onLoading;
    public final Function1 $onError;

    public RecomposeImageLambda(
            Object obj,
            String str,
            Modifier modifier,
            Alignment alignment,
            ContentScale contentScale,
            float f10,
            PainterSpec painter,
            ColorFilterSpec colorFilterSpec,
            Function1 onLoading,
            Function1 onError,
            int i10,
            int i11,
            int i12
    ) {
        $model = obj;
        $contentDescription = str;
        $modifier = modifier;
        $alignment = alignment;
        $contentScale = contentScale;
        $alpha = f10;
        $painter = painter;
        $colorFilter = colorFilterSpec;
        $onLoading = onLoading;
        $onError = onError;
        $$changed = i10;
        $$changed1 = i11;
        $$default = i12;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Setting bit 1 here and not on the second word keeps the two words distinct; swapping
        // their positions in the call below would misreport which parameters changed.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(
                this.$$changed | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        AsyncImageLoader.LoadImage(
                this.$model,
                this.$contentDescription,
                this.$modifier,
                this.$alignment,
                this.$contentScale,
                this.$alpha,
                this.$painter,
                this.$colorFilter,
                this.$onLoading,
                this.$onError,
                composer,
                updateChangedFlags,
                updateChangedFlags2,
                this.$$default
        );
        return Unit.INSTANCE;
    }
}
