/*
 * Restart callback that redraws one of two submit button composables with the arguments saved at
 * construction. When switchIndex is 0 it draws LoginSubmitButton, and any other value draws
 * LoginSubmitImageButton.
 */
package app.compose.widgets;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScopeUpdateLambda implements Function2 {

    public final boolean enabled;
    public final String label;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changed;
    public final int changed1;
    public final int switchIndex;

    public ScopeUpdateLambda (boolean enabled, String label, Function0 onClick, Modifier modifier, int changed, int changed1, int switchIndex) {
        this.switchIndex=switchIndex;
        this.enabled = enabled;
        this.label = label;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * The second argument is cast to Integer and its value dropped, so an argument of any other
     * type fails with ClassCastException before drawing.
     */
    @Override
    public final Object invoke(Object composer, Object integer) {
        switch (this.switchIndex) {
            default: {
                ((Integer) integer).intValue();
                // OR-ing 1 sets bit 0 of the saved flags before updateChangedFlags, so changed1 =
                // 4 becomes 5. This branch updates changed1 and passes changed through as saved.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed1 | 1);
                LoginSubmitImageButtonKt.LoginSubmitImageButton(this.changed, updateChangedFlags, (Composer) composer, this.modifier, label, this.onClick, this.enabled );
                return Unit.INSTANCE;
            }
            case 0: {

                ((Integer) integer).intValue();
                // The roles are the reverse of the default branch: changed gets bit 0 set and goes
                // first, while changed1 is passed unchanged.
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                LoginSubmitButtonKt.LoginSubmitButton(updateChangedFlags2, changed1, (Composer) composer, modifier, label, onClick, enabled);
                return Unit.INSTANCE;
            }
        }

    }
}
