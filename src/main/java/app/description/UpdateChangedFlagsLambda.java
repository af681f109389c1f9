/*
 * Calls one of two description-screen composables again with the stored view model: mode 0 calls
 * DescriptionScreen and any other mode calls ProfileView. The int argument to invoke is unboxed
 * but never used, because the flags come from the changed value captured at construction.
 */
package app.description;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UpdateChangedFlagsLambda implements Function2 {
    public final int mode;
    public final NoticeEditViewModel state;
    public final int changed;

    public UpdateChangedFlagsLambda(NoticeEditViewModel noticeEditViewModel, int changed, int mode) {
        this.mode = mode;
        this.state = noticeEditViewModel;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        switch(this.mode) {
            case 0: {
                // OR-ing in 1 sets the lowest changed bit before updateChangedFlags adjusts the
                // mask; the same step runs in both branches.
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DescriptionScreenKt.DescriptionScreen(this.state, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            }
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DescriptionScreenKt.ProfileView(this.state, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
