/*
 * Serves as the redraw lambda for several composables that take only a modifier and a click
 * callback. The stored kind selects which one is called again when the Compose runtime invokes it.
 * Targets include the VIP trial module, the main screen's middle add control, the player's
 * load-end and load-error views, a list's next action and the membership entry. Each call passes
 * adjusted flags and the composer first, then the modifier and callback.
 */
package app.browser.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.main.MainScreenKt;

import app.player.ui.PlayerLoadEndView;
import app.player.ui.PlayerLoadErrorView;
import app.action2.BrineVanListScreenKt;
import app.membership.dialog.LimitedTimeMembershipKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MultiActionLambda implements Function2 {
    public final int kind;
    public final int changed;
    public final Modifier modifier;
    public final Function0 onClick;

    /**
     * Two constructors take the modifier and callback in opposite orders but set identical fields.
     * Callers may use either with the same result.
     */
    public MultiActionLambda(Modifier modifier, Function0 onClick, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changed = changed;
    }

    public MultiActionLambda(Function0 onClick, Modifier modifier, int changed, int kind) {
        this.kind = kind;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Kinds 0 to 4 map to one target each. Kind 5 and every other value both call
        // MembershipEntry.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Bit 0 is set on the stored flags before updateChangedFlags, as in every branch
                // below.
                CloudDownloadBottomSheet.VipTrialModule(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.onClick);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                MainScreenKt.MainMiddleAdd(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.onClick);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                PlayerLoadEndView.Content(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.onClick);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                PlayerLoadErrorView.Content(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.onClick);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                BrineVanListScreenKt.NextListAction(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.onClick);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                LimitedTimeMembershipKt.MembershipEntry(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.onClick);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                LimitedTimeMembershipKt.MembershipEntry(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.onClick);
                return Unit.INSTANCE;
            }
        }
    }
}
