/*
 * Restart callback for a screen layout composable. Compose calls invoke with a Composer and an
 * Integer, and mode picks which of two layout functions is run again. Each run gets the stored
 * label, both callbacks and the content lambda that goes inside the layout.
 */
package app.action;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import app.action2.BrineVanListScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableContent implements Function2 {
    public final Function0 onClick;
    public final Function0 onCancel;
    public final String  label;
    public final Function2  content;
    public final int  changed;
    public final int  mode;

    public ComposableContent(String str, Function0 action, Function0 action2, ComposableLambda composableLambda, int i, int i2) {
        this.mode = i2;
        this.label = str;
        this.onClick = action;
        this.onCancel = action2;
        this.content = composableLambda;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Mode 0 re-runs ScreenLayout2 from the directory list screen, and any other mode re-runs
        // screenLayout from the list screen.
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The Integer argument is only cast, so a non-Integer argument throws
                // ClassCastException. The changed flags get bit 1 set before updateChangedFlags,
                // as in the top bar callback.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DirectoryCompressListScreenKt.ScreenLayout2(this.label, this.onClick, this.onCancel, this.content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                BrineVanListScreenKt.screenLayout(this.label, this.onClick, this.onCancel, this.content, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
