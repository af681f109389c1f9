/*
 * Re-invokes a screen composable when called with a Composer and a changed-flags value: a non-zero
 * mode draws SplashOldUserScreen and mode 0 draws oldUserTrialScreen, both with the stored view
 * model.
 */
package app.membership.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.splash.olduser.SplashOldUserScreenKt;
import app.splash.olduser.SubscriptionViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeRetryAction implements Function2{
    public final int mode;
    public final SubscriptionViewModel state;

    public final int flags;

    public ComposeRetryAction(SubscriptionViewModel state, int flags, int mode) {
        this.mode = mode;
        this.state = state;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj2, Object obj) {
        int mode = this.mode;
        Composer composer = (Composer) obj2;
        ((Integer) obj).intValue();
        if (mode != 0) {
            // The stored flags get their low bit set and pass through updateChangedFlags before
            // going to the screen, the same way for both modes.
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            SplashOldUserScreenKt.SplashOldUserScreen(this.state, composer, updateChangedFlags);
            return Unit.INSTANCE;
        }
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        OldUserTrialScreenKt.oldUserTrialScreen(this.state, composer, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
