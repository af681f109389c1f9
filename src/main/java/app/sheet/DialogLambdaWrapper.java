/*
 * Restartable composable body that calls one of four dialog or button composables again with
 * arguments captured at construction. index picks the target and the types that content and
 * onCancel are cast to. The two fixed-index constructors cover indices 1 and 3, and the general
 * one takes any index. The two int fields swap roles by branch. Indices 0 and 2 feed value through
 * updateChangedFlags and pass changedFlags as a second mask. Index 1 and the default pass value as
 * a plain argument and feed changedFlags through updateChangedFlags.
 */
package app.sheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.core.base.CommonUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ads.reward.MissionCenterComposables;

public final class DialogLambdaWrapper implements Function2 {

    public final int index;
    public final boolean enabled;
    public final Object content;
    public final Function0 onConfirm;
    /**
     * Typed as Object because index 3 stores a Modifier.Companion here, while the other branches
     * expect a Function0.
     */
    public final Object onCancel;
    public final int changedFlags;
    public final int value;

    public DialogLambdaWrapper(Modifier content, boolean enabled, int value, Function0 onConfirm, Function0 onCancel, int changedFlags) {
        this.index = 1;
        this.content = content;
        this.enabled = enabled;
        this.value = value;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.changedFlags = changedFlags;
    }

    public DialogLambdaWrapper(String content, int value, Function0 onConfirm, Modifier.Companion onCancel, boolean enabled, int changedFlags) {
        this.index = 3;
        this.content = content;
        this.value = value;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    /**
     * The caller must pair index with matching content: a String for 0, a Modifier for 1, a
     * Function1 for 2. A mismatch fails with ClassCastException only when invoke runs.
     */
    public DialogLambdaWrapper(boolean enabled, Object content, Function0 onConfirm, Function0 onCancel, int value, int changedFlags, int index) {
        this.index = index;
        this.enabled = enabled;
        this.content = content;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.value = value;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object object, final Object changed) {
        switch (index) {
            case 0 -> {
                final Composer composer = (Composer) object;
                ((Number) changed).intValue();
                // Here value, not changedFlags, is the mask: a value of 2 becomes 3 before
                // updateChangedFlags.
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(value | 1);
                Function0 onCancel = (Function0) this.onCancel;
                final int changedFlags = this.changedFlags;
                CommonUtils.showCopyLinkDialog(enabled, (String) content, onConfirm, onCancel, composer, updateChangedFlags, changedFlags);
                return Unit.INSTANCE;
            }
            case 1 -> {
                final Composer composer = (Composer) object;
                ((Number) changed).intValue();
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                Function0 onConfirm = this.onConfirm;
                Function0 onCancel = (Function0) this.onCancel;
                DirectoryOperationDialogTopKt.DirectoryOperationDialogTop((Modifier) content, enabled, value, onConfirm, onCancel, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 2 -> {
                final Composer composer = (Composer) object;
                ((Number) changed).intValue();
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(value | 1);
                Function0 onCancel = (Function0) this.onCancel;
                final int changedFlags = this.changedFlags;
                // content is read as the Function1 argument, so the general constructor must have
                // received one.
                RecycleBinDialogsKt.DeleteSheet(enabled,
                        (Function1) content, onConfirm, onCancel, composer, updateChangedFlags, changedFlags);
                return Unit.INSTANCE;
            }
            // Handles index 3 and any index outside 0 to 2, casting content to String.
            default -> {
                final Composer composer = (Composer) object;
                ((Number) changed).intValue();
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                Modifier.Companion onCancel = (Modifier.Companion) this.onCancel;
                boolean enabled = this.enabled;
                MissionCenterComposables.AnimatedButton((String) content, value, onConfirm, onCancel, enabled, composer, updateChangedFlags, 0);
                return Unit.INSTANCE;
            }
        }
    }
}
