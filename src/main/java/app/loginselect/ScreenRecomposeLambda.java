/*
 * Restart block for ImageLoginButton: it keeps the button's image and text resource ids, click
 * action, modifier and changed flags, and replays the call with them on recomposition.
 */
package app.loginselect;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenRecomposeLambda implements Function2 {
    public final int changed;
    public final int textRes;
    public final Function0 onClick;
    public final Modifier.Companion modifier;
    public final int imageRes;

    public ScreenRecomposeLambda(int i, int i2, Function0 function0, Modifier.Companion companion, int i3) {
        this.imageRes = i;
        this.textRes = i2;
        this.onClick = function0;
        this.modifier = companion;
        this.changed = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The changed flags get their lowest bit set before updateChangedFlags; the incoming int
        // argument is read but not passed on.
        LoginSelectScreenKt.ImageLoginButton(this.imageRes, this.textRes, this.onClick, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
