/*
 * Clears a captured MutableState and then runs the onReset callback. Kind 0 stores Boolean.FALSE.
 * Kinds 1, 2 and every other value store a new empty TextFieldValue, so the three text branches
 * behave the same. The state is always written before the callback runs, so the callback sees the
 * cleared value.
 */
package app.compose.player;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.TextRange;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ResetTextFieldAction implements Function0 {
    // 0 clears a boolean state; any other value clears a text field state.
    public final int kind;
    /**
     * Must hold a Boolean for kind 0 and a TextFieldValue otherwise; nothing here checks which.
     */
    public final MutableState textState;
    public final Function0 onReset;

    /**
     * This two-argument form fixes kind at 0, so it always builds the boolean reset.
     */
    public ResetTextFieldAction(MutableState mutableState, Function0 onReset) {
        this.kind = 0;
        this.textState = mutableState;
        this.onReset = onReset;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    this.textState.setValue(Boolean.FALSE);
                    onReset.invoke();
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // A fresh empty text value replaces the field's previous value.
                    TextFieldValue textFieldValue = new TextFieldValue("", 0, (TextRange) null, 6, (DefaultConstructorMarker) null);
                    this.textState.setValue(textFieldValue);
                    onReset.invoke();
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    TextFieldValue textFieldValue = new TextFieldValue("", 0, (TextRange) null, 6, (DefaultConstructorMarker) null);
                    this.textState.setValue(textFieldValue);
                    onReset.invoke();
                    return Unit.INSTANCE;
                }
            default:
                {
                    TextFieldValue textFieldValue = new TextFieldValue("", 0, (TextRange) null, 6, (DefaultConstructorMarker) null);
                    this.textState.setValue(textFieldValue);
                    onReset.invoke();
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Takes kind explicitly. A value of 1 or any other nonzero value gives the text reset.
     */
    public ResetTextFieldAction(MutableState mutableState, Function0 onReset, int kind) {
        this.kind = kind;
        this.textState = mutableState;
        this.onReset = onReset;
    }
}
