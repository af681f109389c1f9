/*
 * Calls one of four channel-setting composables again with the stored view model when Compose
 * restarts a scope; kind picks the target and changed carries the caller's flags.
 */
package app.channel.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final int changed;
    public final int kind;
    public final ChannelSettingsViewModel host;

    public ScreenContentLambda(ChannelSettingsViewModel channelSettingsViewModel, int i, int i2) {
        this.kind = i2;
        this.host = channelSettingsViewModel;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Kinds 0, 1 and 2 map to user info, the switch section and the full screen; any other
        // value falls through to the members gallery.
        switch (this.kind) {
            case 0:
                // The incoming int is read, but the flags passed on come from the stored changed
                // field with its lowest bit set; for changed 0 that is updateChangedFlags(1).
                ChannelSettingScreenKt.channelUserInfo(this.host, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                ChannelSettingScreenKt.switchSection(this.host, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                ChannelSettingScreenKt.ChannelSettingScreen(this.host, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                ChannelSettingScreenKt.channelMembersGallery(this.host, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
