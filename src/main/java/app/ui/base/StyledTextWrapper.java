/*
 * Stores the arguments of one ProgressIndicators.progressBar call and replays them when Compose
 * restarts the scope. These are two ints, a modifier, two colour values held as long, an alpha and
 * a TextStyle.
 */
package app.ui.base;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Recomposition restart lambda: re-invokes the composable with the captured arguments.
public final class StyledTextWrapper implements Function2 {
    public final int width;
    public final int height;
    public final Modifier modifier;
    public final long color;
    public final long backgroundColor;
    public final float alpha;
    public final TextStyle textStyle;
    public final int baseFlags;

    public StyledTextWrapper(int width, int height, Modifier modifier, long color, long backgroundColor, float alpha, TextStyle textStyle, int baseFlags) {
        this.width = width;
        this.height = height;
        this.modifier = modifier;
        this.color = color;
        this.backgroundColor = backgroundColor;
        this.alpha = alpha;
        this.textStyle = textStyle;
        this.baseFlags = baseFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((Integer) p2).intValue();
        // Arguments follow the constructor's order. Bit 0 ORed into baseFlags makes the restart
        // run the body instead of skipping it.
        ProgressIndicators.progressBar(width, height, modifier, color, backgroundColor, alpha, textStyle, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(baseFlags | 1));
        return Unit.INSTANCE;
    }
}
