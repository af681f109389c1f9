/*
 * Captures every argument of one BaseWebView composable call so Compose can run that call again
 * during recomposition. Invoking it with a composer replays BaseWebView with the stored label,
 * modifier, enabled state, callbacks and lifecycle, passing the stored flag words through.
 */
package app.webview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListItemComposable implements Function2 {
    public final androidx.lifecycle.Lifecycle lifecycle;
    public final String label;
    public final Modifier modifier;
    public final Function1 onLeading;
    public final Function1 onTrailing;
    public final Function1 onChange;
    public final Function2 content;
    public final boolean enabled;
    public final Function0 onClick;
    /**
     * Change mask from the first call, replayed on each re-invocation.
     */
    public final int changedFlags;
    /**
     * Default mask from the first call, forwarded unchanged on each re-invocation.
     */
    public final int defaultFlags;

    public ListItemComposable(String label, Modifier modifier, boolean enabled, Function0 onClick, Function2 content, Function1 onLeading, Function1 onTrailing, Function1 onChange, androidx.lifecycle.Lifecycle lifecycle, int changedFlags, int defaultFlags) {
        this.label = label;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onClick = onClick;
        this.content = content;
        this.onLeading = onLeading;
        this.onTrailing = onTrailing;
        this.onChange = onChange;
        this.lifecycle = lifecycle;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Number) changedObj).intValue();
        // OR-ing 1 sets the lowest bit of the stored mask before updateChangedFlags adjusts it, so
        // a stored 0 goes in as 1; the default mask is passed as stored.
        BaseWebViewKt.BaseWebView(this.label, this.modifier, this.enabled, this.onClick, this.content, this.onLeading, this.onTrailing, this.onChange, this.lifecycle, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
