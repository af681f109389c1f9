/*
 * Stores the arguments of a text field call so the field can be drawn again later with exactly
 * those inputs. invoke takes the composer and an Integer and returns Unit.
 */
package app.compose.widgets;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recompose callback for the login text fields. switchIndex 0 redraws PasswordTextField and any
 * other value redraws UsernameField, each with the same saved value, placeholder, callback and modifier.
 */
public final class ScopeUpdateLambdaWithText implements Function2 {
    public final String value;
    public final String placeholder;
    public final Function1 onValueChange;
    public final Modifier modifier;
    /**
     * Passed unchanged as the fifth argument in both branches.
     */
    public final int changed;
    /**
     * Gets bit 0 set and goes through updateChangedFlags in both branches before it is passed.
     */
    public final int changed1;
    public final int switchIndex;

    public ScopeUpdateLambdaWithText(String value, String placeholder, Function1 onValueChange, Modifier modifier, int changed, int changed1, int switchIndex) {
        this.switchIndex=switchIndex;
        this.value = value;
        this.placeholder = placeholder;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * The Integer argument is cast and dropped, so an argument of another type fails with
     * ClassCastException before any field is drawn.
     */
    @Override
    public final Object invoke(Object composer, Object integer) {
        switch (this.switchIndex) {
            default: {
                ((Integer) integer).intValue();
                // For example, changed1 = 2 becomes 3 after OR-ing 1 and then goes through
                // updateChangedFlags. Both branches pass a final literal 0.
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1 | 1);
                UsernameTextFieldKt.UsernameTextField(this.value, this.placeholder, this.onValueChange, this.modifier, this.changed, (Composer) composer, updateChangedFlags2, 0);
                return Unit.INSTANCE;
            }
            case 0: {

                ((Integer) integer).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed1 | 1);
                PasswordTextFieldKt.PasswordTextField(this.value, this.placeholder, this.onValueChange,this.modifier, this.changed, (Composer) composer, updateChangedFlags, 0);
                return Unit.INSTANCE;
            }
        }

    }
}
