/*
 * Restarts one of two reset-nickname composables when Compose re-runs an invalidated scope. The
 * instance holds the view model and the caller's changed flags, and invoke passes them back
 * together with the composer given at restart. The kind field picks which composable runs, and the
 * boxed changed value passed to invoke is unboxed but not used.
 */
package app.channel.resetnickname;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* Recomposition restart lambdas for the reset nickname composables, selected by kind. */
public final class ComposableCallLambda implements Function2 {
    public final int kind;
    public final ResetNicknameViewModel content;
    public final int changedFlags;

    public ComposableCallLambda(ResetNicknameViewModel content, int changedFlags, int kind) {
        this.kind = kind;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0: {
                // The lowest bit is set before updateChangedFlags adjusts the captured flags;
                // Compose reads that bit as a request to recompose. Only kind 0 reaches this
                // branch, and every other value, such as 1 or 5, goes to ProfileView.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ResetChannelScreenKt.ResetChannelScreen(content, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ResetChannelScreenKt.ProfileView(content, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
