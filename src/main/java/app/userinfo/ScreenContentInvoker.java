/*
 * Compose restart lambda that redraws one of two user-info screens for a held UserInfoViewModel.
 * The variant fixed at construction picks the screen: 0 calls MyselfScreen and any other value
 * calls ProfileView, both given the Composer argument and the adjusted changed flags.
 */
package app.userinfo;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenContentInvoker implements Function2 {
    public final int variant;
    public final UserInfoViewModel holder;
    public final int changedFlags;

    public ScreenContentInvoker(UserInfoViewModel holder, int changedFlags, int variant) {
        this.variant = variant;
        this.holder = holder;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        ((Integer) arg2).intValue();
        switch (this.variant) {
            case 0:
                // Both branches OR bit 0 into the captured flags first, so 4 becomes 5, before
                // updateChangedFlags.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                UserInfoScreenKt.MyselfScreen(this.holder, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                UserInfoScreenKt.ProfileView(this.holder, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
