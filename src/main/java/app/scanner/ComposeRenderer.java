/*
 * Adapts one of two composables to a two-argument function taking a Composer and an integer: kind
 * 0 renders DocumentRecognizedScreen and any other kind renders RecognizedPageNavigationBar, and
 * both are given the stored view model.
 */
package app.scanner;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.compose.ui.RecognizedPageNavigationBarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeRenderer implements Function2<Object, Object, Object> {

    /**
     * Discriminator for the runtime slot id dispatched at [invoke].
     */
    public final int kind;

    /**
     * Owning scanner view model.
     */
    public final DocumentRecognizedViewModel owner;

    /**
     * Changed flags passed on to the composable.
     */
    public final int changedFlags;

    public ComposeRenderer(DocumentRecognizedViewModel owner, int changedFlags, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.changedFlags = changedFlags;
    }

    /**
     * Dispatch invoke:
     *   kind 0 -> DocumentRecognizedScreen
     *   any other kind -> PageNavigationBar
     */
    @Override
    public final Object invoke(Object view, Object ordinal) {
        Composer $composer = (Composer) view;
        int $changed = (Integer) ordinal;
        // The flags handed to the composable come from the stored changedFlags with bit 0 forced
        // on, run through updateChangedFlags; for example, changedFlags 6 becomes 7 before that
        // call.
        int $default = changedFlags | 1;
        $changed = RecomposeScopeImplKt.updateChangedFlags($default);

        // Both branches return Unit, so callers get the same result whichever composable ran.
        switch (kind) {
            default:
                RecognizedPageNavigationBarKt.RecognizedPageNavigationBar(owner, $composer, $changed);
                return Unit.INSTANCE;
            case 0:
                DocumentRecognizedScreenKt.DocumentRecognizedScreen(owner, $composer, $changed);
                return Unit.INSTANCE;
        }
    }
}
