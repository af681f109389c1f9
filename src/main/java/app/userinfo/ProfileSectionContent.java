/*
 * Compose restart lambda that re-invokes UserInfoScreenKt.ProfileSection with the exact arguments
 * captured at construction. invoke takes a Composer and an Integer, adjusts the stored changed
 * flags, passes extraFlags through unchanged and returns Unit.
 */
package app.userinfo;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProfileSectionContent implements Function2 {
    public final int changedFlags;
    public final int extraFlags;
    public final String title;
    public final long durationMillis;
    public final int iconRes;
    public final int labelRes;
    public final String subtitle;
    public final boolean enabled;
    public final Function0 onClick;

    public ProfileSectionContent(String title, long durationMillis, int iconRes, int labelRes, String subtitle, boolean enabled, Function0 onClick, int changedFlags, int extraFlags) {
        this.title = title;
        this.durationMillis = durationMillis;
        this.iconRes = iconRes;
        this.labelRes = labelRes;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer and the second an Integer; either cast throws
        // ClassCastException on any other type.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is ORed into the captured flags before updateChangedFlags, so a stored 6 is passed
        // in as 7 while a stored 7 stays 7.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int i = this.extraFlags;
        UserInfoScreenKt.ProfileSection(this.title, this.durationMillis, this.iconRes, this.labelRes, this.subtitle, this.enabled, this.onClick, composer, updateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
