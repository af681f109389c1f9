/*
 * Replays either the home header or the directory operation dialog as a Function2 over a Composer
 * and an Integer, holding two flags, two untyped arguments and a callback whose types depend on
 * kind.
 */
package app.home2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.sheet.DirectoryOperationDialogKt;

import app.theme.AppColors;

public final class ListItemLambda implements Function2 {

    // Selects which composable this lambda recomposes.
    public final int kind;
    public final boolean firstFlag;
    public final Object firstArg;
    public final boolean secondFlag;
    public final Object secondArg;
    public final Function callback;
    public final int changed;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Kind 0 needs firstArg as AppColors and both secondArg and callback as Function0.
                MainHomeHeaderKt.MainHomeHeader(this.firstFlag, (AppColors) this.firstArg, this.secondFlag, (Function0) this.secondArg, (Function0) this.callback, composer, updateChangedFlags);
                return Unit.INSTANCE;
            // Every kind other than 0 reaches here and needs firstArg as a List, secondArg as a
            // Modifier and callback as a Function1; a mismatch throws ClassCastException.
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Both branches set bit 0 of changed before updateChangedFlags, so 0 becomes 1.
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Modifier modifier = (Modifier) this.secondArg;
                Function1 function1 = (Function1) this.callback;
                DirectoryOperationDialogKt.DirectoryOperationDialog(this.firstFlag, (List) this.firstArg, this.secondFlag, modifier, function1, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }

    /**
     * Stores arguments without checking them against kind; the int before kind is the changed
     * mask.
     */
    public ListItemLambda(boolean z, Object obj, boolean z2, Object obj2, Function function, int i, int i2) {
        this.kind = i2;
        this.firstFlag = z;
        this.firstArg = obj;
        this.secondFlag = z2;
        this.secondArg = obj2;
        this.callback = function;
        this.changed = i;
    }
}
