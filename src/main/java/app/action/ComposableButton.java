/*
 * Restart callback for a top bar composable. Compose calls invoke with a Composer and an Integer,
 * and mode picks which of two top bar functions is run again with the stored label, both callbacks
 * and the color.
 */
package app.action;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.action2.BrineVanListScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableButton implements Function2 {
    public final Function0 onClick;
    public final Function0 onCancel;
    public final String  label;
    public final long color;
    public final int  changed;
    public final int  mode;

    public ComposableButton(String text, Function0 action, Function0 action2, long color, int i, int i2) {
        this.mode = i2;
        this.label = text;
        this.onClick = action;
        this.onCancel = action2;
        this.color = color;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Mode 0 re-runs CustomTopBar2 from the directory list screen, and any other mode re-runs
        // topBar from the list screen.
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The Integer argument is only cast and never read. The stored changed flags get
                // their lowest bit set before updateChangedFlags, as Compose restart lambdas do.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DirectoryCompressListScreenKt.CustomTopBar2(this.label, this.onClick, this.onCancel, this.color, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                BrineVanListScreenKt.topBar(this.label, this.onClick, this.onCancel, this.color, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
