/*
 * A Compose restart callback for the recycle bin. Code 0 redraws the whole screen and any other
 * code redraws only the directory list, both from the captured view model.
 */
package recyclebin;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenComposeWrapper implements Function2 {
    // selects which merged lambda body runs
    public final int classId;
    public final RecycleBinViewModel state;
    public final int changed;

    /**
     * Arguments arrive as view model, changed mask, then code, so the second and third integers
     * must not be swapped.
     */
    public ScreenComposeWrapper(RecycleBinViewModel recycleBinViewModel, int i, int i2) {
        this.classId = i2;
        this.state = recycleBinViewModel;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (classId) {
            case 0:
                // The force bit 1 makes the restarted call recompose instead of skipping.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                RecycleBinScreenKt.RecycleBinScreen(state, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                RecycleBinScreenKt.DirectoryListView(state, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
