/*
 * Replays one of two text composables with captured text, a long time value and a click callback:
 * mode 0 calls RecycleBinDialogs.DialogItem, and any other mode calls
 * FooterLinksKt.FooterLinkText. The mode comes from the constructor's last argument and is final.
 */
package app.sheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import subscription.view.FooterLinksKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TitleContent implements Function2 {
    public final int mode;
    public final String text;
    /**
     * Passed as the second argument to whichever composable runs.
     */
    public final long timeMillis;
    public final Function0 onClick;
    public final int changedBits;

    public TitleContent(String text, long timeMillis, Function0 onClick, int changedBits, int mode) {
        this.mode = mode;
        this.text = text;
        this.timeMillis = timeMillis;
        this.onClick = onClick;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(final Object composer, final Object changedFlags) {
        switch (this.mode) {
            case 0: {
                ((Integer) changedFlags).intValue();
                Composer composerValue = (Composer) composer;
                // The stored flags get their low bit set to force the repeat, e.g. stored 8
                // becomes 9; the unboxed changed argument is not used.
                RecycleBinDialogs.DialogItem(text, this.timeMillis, this.onClick, composerValue, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            }
            default: {
                ((Integer) changedFlags).intValue();
                // Same forced flag as in the first branch, computed here before the composer cast.
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                Composer composerValue = (Composer) composer;
                FooterLinksKt.FooterLinkText(text, timeMillis, onClick, composerValue, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
