/*
 * Replays one of two dialog composables with arguments captured when the object is built, acting
 * as a Function2 that Compose can call with a Composer. The constructor used fixes kind and, with
 * it, the real types behind the Object-typed fields. The first constructor stores a Modifier, a
 * FocusRequester and callbacks for CreateChannelDialogKt.CreateInputContent. The second stores six
 * strings and two Function0 actions for ShareUserEnjoyDialogKt.DialogContent. invoke casts the
 * fields back to those types, so each field must stay matched to kind.
 */
package activities.channel.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import app.channel.dialog.ShareUserEnjoyDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DialogParams implements Function2 {
    // 0 = create channel input content, 1 = share dialog content
    public final int kind;
    public final String label;
    /**
     * These shared slots are named for kind 0. Under kind 1, modifier holds the message,
     * focusRequester the shared URL, onChange the share path, onDone the full URL and titleText
     * the download label.
     */
    public final Object modifier;
    public final Object focusRequester;
    public final Object onChange;
    public final Object onDone;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final Object titleText;
    /**
     * Changed bits captured from the original call and passed back on each replay.
     */
    public final int flags;

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.kind) {
            default: {
                Composer $composer = (Composer) object;
                ((Integer) object2).intValue();
                // Bit 0 is forced on before updateChangedFlags, so stored flags of 4 become 5.
                int $changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ShareUserEnjoyDialogKt.DialogContent(this.label, (String)this.modifier, (String)this.focusRequester, (String)this.onChange, (String)this.onDone, (String)this.titleText, this.onConfirm, this.onDismiss, $composer, $changed);
                return Unit.INSTANCE;
            }
            case 0: {
                Composer $composer = (Composer) object;
                ((Integer) object2).intValue();
                int $changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                CreateChannelDialogKt.CreateInputContent((Modifier)this.modifier, (FocusRequester)this.focusRequester, this.label, (Function1)this.onChange, (Function1)this.onDone, this.onConfirm, this.onDismiss, (Function0)this.titleText, $composer, $changed);
            }
        }
        return Unit.INSTANCE;
    }

    public DialogParams(Modifier modifier, FocusRequester focusRequester, String label, Function1 onChange, Function1 onDone, Function0 onConfirm, Function0 onDismiss, Function0 titleText, int n) {
        this.kind = 0;
        this.modifier = modifier;
        this.focusRequester = focusRequester;
        this.label = label;
        this.onChange = onChange;
        this.onDone = onDone;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.titleText = titleText;
        this.flags = n;
    }

    public DialogParams(String label, String message, String sharedUrl, String sharePath, String shareFullIsoUrl, String iosDownloadLabel, Function0 shareChannelDirUrl, Function0 shareAppStoreUrl, int n) {
        this.kind = 1;
        this.label = label;
        this.modifier = message;
        this.focusRequester = sharedUrl;
        this.onChange = sharePath;
        this.onDone = shareFullIsoUrl;
        this.titleText = iosDownloadLabel;
        this.onConfirm = shareChannelDirUrl;
        this.onDismiss = shareAppStoreUrl;
        this.flags = n;
    }
}
