/*
 * Adapts one of three text-entry dialogs to a function of composer and flags, chosen by a fixed
 * integer code. Each invoke() passes the stored visibility, title, action callback and dismiss
 * callback unchanged. It adds the composer given by the caller and a flags word made from the
 * stored word with its lowest bit set through updateChangedFlags. Code 0 draws the input dialog
 * reached through AppContextHolder, code 1 the create-folder dialog, and code 2 or any other value
 * the rename dialog.
 */
package channel.detail.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.common.AppContextHolder;
import app.sheet.CreateFolderDialogKt;
import app.sheet.RenameFileDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableDialogBridge implements Function2 {
    public final int kind;
    public final boolean visible;
    public final String title;
    /**
     * A one-argument callback handed as-is to whichever dialog is drawn. This class never calls
     * it.
     */
    public final Function1 onAction;
    public final Function0 onDismiss;
    public final int changedFlags;

    public ComposableDialogBridge(boolean visible, String title, Function1 onAction, Function0 onDismiss, int changedFlags, int kind) {
        this.kind = kind;
        this.visible = visible;
        this.title = title;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object intObj) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerObj;
                ((Number) intObj).intValue();
                // With a stored word of 0, the value given to updateChangedFlags is 1, and with 6
                // it is 7. The OR never clears bits that are already set.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                Function1 onAction = this.onAction;
                Function0 onDismiss = this.onDismiss;
                AppContextHolder.InputDialog(visible, this.title, onAction, onDismiss, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerObj;
                ((Number) intObj).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                Function1 onAction = this.onAction;
                Function0 onDismiss = this.onDismiss;
                CreateFolderDialogKt.CreateFolderDialog(visible, this.title, onAction, onDismiss, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // Covers code 2 and every unlisted code, so an out-of-range value still draws the
            // rename dialog rather than failing.
            default: {
                Composer composer = (Composer) composerObj;
                ((Number) intObj).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                Function1 onAction = this.onAction;
                Function0 onDismiss = this.onDismiss;
                RenameFileDialogKt.RenameFileDialog(visible, this.title, onAction, onDismiss, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
