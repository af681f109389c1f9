/*
 * Restarts one of three composables chosen by mode: 0 re-runs CustomTextFields.CustomTextField2, 1
 * re-runs CustomPasswordTextField, and any other value re-runs
 * ChannelItemTalkDialogKt.ChannelItemTalkDialog. The content, text, onChange and modifier fields
 * are Object, so the same slots can hold either the text-field arguments or the dialog's
 * Function2, Function0, List and Integer. invoke casts them back according to mode.
 */
package app.ui.base;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.TextFieldValue;

import activities.channel.dialog.ChannelItemTalkDialogKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recomposition restart lambda; the mode selects which composable is re-invoked.
public final class MultiModeWrapper implements Function2 {
    public final int mode;
    public final Object content;
    public final Object text;
    public final Object onChange;
    public final Object modifier;
    /**
     * For modes 0 and 1 this is an ordinary int argument of the text field; for the dialog it is
     * the changed-flag value.
     */
    public final int flags;
    public final boolean singleLine;
    /**
     * The changed-flag value for the text fields, but the trailing argument for the dialog.
     */
    public final int baseFlags;

    /**
     * Text-field constructor. Pass mode 0 or 1; a higher mode would cast a TextFieldValue to
     * Function2 in the dialog branch and throw ClassCastException.
     */
    public MultiModeWrapper(TextFieldValue content, String text, Function1 onChange, Modifier modifier, int flags, boolean singleLine, int baseFlags, int mode) {
        this.mode = mode;
        this.content = content;
        this.text = text;
        this.onChange = onChange;
        this.modifier = modifier;
        this.flags = flags;
        this.singleLine = singleLine;
        this.baseFlags = baseFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (mode) {
            case 0:
                ((Integer) p2).intValue();
                CustomTextFields.CustomTextField2((TextFieldValue) content, (String) text, (Function1) onChange, (Modifier) modifier, flags, singleLine, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(baseFlags | 1), 0);
                return Unit.INSTANCE;
            case 1:
                ((Integer) p2).intValue();
                CustomTextFields.CustomPasswordTextField((TextFieldValue) content, (String) text, (Function1) onChange, (Modifier) modifier, flags, singleLine, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(baseFlags | 1), 0);
                return Unit.INSTANCE;
            default:
                ((Integer) p2).intValue();
                ChannelItemTalkDialogKt.ChannelItemTalkDialog(singleLine, (Function2) content, (Function0) text, (List) onChange, (Integer) modifier, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(flags | 1), baseFlags);
                return Unit.INSTANCE;
        }
    }

    /**
     * Dialog constructor. It fixes mode at 2 and stores the dialog's Function2, Function0, List
     * and Integer in content, text, onChange and modifier.
     */
    public MultiModeWrapper(boolean singleLine, Function2 content, Function0 text, List onChange, Integer modifier, int flags, int baseFlags) {
        this.mode = 2;
        this.singleLine = singleLine;
        this.content = content;
        this.text = text;
        this.onChange = onChange;
        this.modifier = modifier;
        this.flags = flags;
        this.baseFlags = baseFlags;
    }
}
