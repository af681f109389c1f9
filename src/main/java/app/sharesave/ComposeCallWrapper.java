/*
 * Holds the seven arguments of one ShareSaveResultKt.diskButton call so Compose can run that call
 * again when its scope is invalidated. Compose calls invoke with the Composer and an int. The
 * fields are final and set once, so each restart repeats the same arguments.
 */
package app.sharesave;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Recomposition restart lambda: re-invokes the composable with the captured arguments.
public final class ComposeCallWrapper implements Function2 {
    public final boolean enabled;
    public final String title;
    public final String message;
    public final Function0 onClick;
    public final long color;
    public final Modifier modifier;
    public final int baseFlags;

    public ComposeCallWrapper(boolean enabled, String title, String message, Function0 onClick, long color, Modifier modifier, int baseFlags) {
        this.enabled = enabled;
        this.title = title;
        this.message = message;
        this.onClick = onClick;
        this.color = color;
        this.modifier = modifier;
        this.baseFlags = baseFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((Integer) p2).intValue();
        // Setting bit 0 of the captured flags makes Compose run the body instead of skipping it.
        // updateChangedFlags then adjusts the other parameter bits for the restart.
        ShareSaveResultKt.diskButton(enabled, title, message, onClick, color, modifier, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(baseFlags | 1));
        return Unit.INSTANCE;
    }
}
