/*
 * Re-runs one of six composables that each take a label and a click callback, chosen by kind,
 * handing them the stored label and Function0 together with the Composer and a recomputed changed
 * mask. Both constructors fill the same final fields; the three-argument one always selects kind
 * 4, the error-message branch.
 */
package app.bot.binding;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.sheet.ShareExpirationSelector;
import app.player.ui.PlayerSpeedViewKt;
import app.channel.dialog.ShareUserEnjoyDialogKt;
import app.ui.base.FullScreenError;
import app.audio.AudioPlayerSpeedViewKt;

/**
 * Restart lambda for composables that take a label and a click callback; {@link #kind} selects
 * which composable is called.
 */
@SuppressWarnings("unchecked")
public final class LabeledComposeLambda implements Function2 {
    /**
     * Values 0 to 4 select named branches; every other value reaches the default branch.
     */
    public final int kind;
    public final String label;
    public final Function0 content;
    public final int flags;

    /**
     * Lets the caller pick any kind; no check is made that the value is in range.
     */
    public LabeledComposeLambda(String label, Function0 content, int flags, int kind) {
        this.kind = kind; this.label = label; this.content = content; this.flags = flags;
    }
    
    @Override
    public Object invoke(Object composer, Object changed) {
        // Every branch passes the mask first, then composer, label and callback, with bit 0 of the
        // stored flags set; flags 4 gives 5 as input to updateChangedFlags. The changed argument
        // is only unboxed or dereferenced, never read.
        switch (kind) {
            case 0: {
                ((Integer) changed).intValue();
                BotBindingTGScreenKt.bindTgItem(RecomposeScopeImplKt.updateChangedFlags(flags | 1), (Composer) composer, label, content);
                return Unit.INSTANCE;
            }
            case 1: {
                ((Integer) changed).intValue();
                PlayerSpeedViewKt.PlayerSpeedViewVerticalItem(RecomposeScopeImplKt.updateChangedFlags(flags | 1), (Composer) composer, label, content);
                return Unit.INSTANCE;
            }
            case 2: {
                ((Integer) changed).intValue();
                ShareUserEnjoyDialogKt.JoinButton(RecomposeScopeImplKt.updateChangedFlags(flags | 1), (Composer) composer, label, content);
                return Unit.INSTANCE;
            }
            case 3: {
                ((Integer) changed).intValue();
                ShareExpirationSelector.ShareSelectExpirationItem(RecomposeScopeImplKt.updateChangedFlags(flags | 1), (Composer) composer, label, content);
                return Unit.INSTANCE;
            }
            // Uses getClass on changed instead of unboxing; a null still throws
            // NullPointerException.
            case 4: {
                ((Integer) changed).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                Function0 onRetry = content;
                FullScreenError.showEmptyMessage(updateChangedFlags, (Composer) composer, label, onRetry);
                return Unit.INSTANCE;
            }
            // Kind 5 and any other unlisted kind call the audio player's speed item, not the video
            // player's one used by kind 1.
            default: {
                ((Integer) changed).intValue();
                AudioPlayerSpeedViewKt.PlayerSpeedViewVerticalItem(RecomposeScopeImplKt.updateChangedFlags(flags | 1), (Composer) composer, label, content);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Takes the callback before the label, the reverse of the other constructor, and has no kind
     * parameter.
     */
    public LabeledComposeLambda(Function0 content, String label, int flags) {
        this.kind = 4;
        this.content = content;
        this.label = label;
        this.flags = flags;
    }
}
