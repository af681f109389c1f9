/*
 * Wraps a Compose dialog call in a two-argument function of composer and flags, choosing the
 * dialog with a fixed integer code. It stores a boolean, a no-argument callback and the caller's
 * changed-flags word. Each invoke() forwards these together with the composer the runtime passes
 * in. The flags sent on are always the stored word with its lowest bit set, passed through
 * updateChangedFlags. Code 0 shows the save-file bottom dialog, codes 1 and 2 the indicator
 * dialog, and code 3 or any other value the join-channel dialog.
 */
package channel.detail.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.browser.view.IndicatorDialogKt;
import app.channel.ui.JoinChannelOneDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableBridgeWithFlags implements Function2 {
    public final int kind;
    public final boolean flag;
    public final Function0 content;
    /**
     * Flags word from the enclosing call. ORing it with 1 before updateChangedFlags sets its
     * lowest bit on every forward, so a stored 4 goes in as 5.
     */
    public final int changedFlags;

    /**
     * The flags word comes first here, while the dialogs take their two arguments, composer and then
     * flags.
     */
    public ComposableBridgeWithFlags(int changedFlags, int kind, Function0 content, boolean flag) {
        this.kind = kind;
        this.flag = flag;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object intObj) {
        int kind = this.kind;
        Composer composer = (Composer) composerObj;
        ((Number) intObj).intValue();
        switch (kind) {
            case 0:
                // SaveFileBottomDialog takes the callback before the boolean, the reverse of the
                // other branches, so the argument order must be kept per branch when editing.
                SaveFileBottomKt.SaveFileBottomDialog(content, this.flag, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 1: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                boolean flag = this.flag;
                IndicatorDialogKt.IndicatorDialog(flag, content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                boolean flag = this.flag;
                IndicatorDialogKt.IndicatorDialog(flag, content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                boolean flag = this.flag;
                JoinChannelOneDialogKt.JoinChannelOneDialog(flag, content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                boolean flag = this.flag;
                JoinChannelOneDialogKt.JoinChannelOneDialog(flag, content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * This short form fixes the code at 0, so instances built with it always draw the save-file
     * bottom dialog.
     */
    public ComposableBridgeWithFlags(int changedFlags, Function0 content, boolean flag) {
        this.kind = 0;
        this.content = content;
        this.flag = flag;
        this.changedFlags = changedFlags;
    }
}
