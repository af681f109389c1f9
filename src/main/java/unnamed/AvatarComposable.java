/*
 * Compose content lambda that, when invoked with a Composer and flags, forwards its stored
 * arguments to one of two composables. The target depends on which constructor built it: kind 0
 * calls AppUtils.showChannelCustomDialog and kind 1 calls ProfileHeaderKt.ProfileHeader. Both
 * branches return Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.cloud.sophon.android.models.enums.LocalAvatarType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.member.ui.ProfileHeaderKt;
import app.ui.compose.AppUtils;

public final class AvatarComposable implements Function2 {
    public final long duration;
    public final Function0 onClick;
    public final Function0 onDismiss;
    public final boolean selected;
    /**
     * Holds a String for kind 0 and a LocalAvatarType for kind 1. trailingAction likewise holds a
     * String or a Function0.
     */
    public final Object value;
    public final int kind;
    public final String name;
    /**
     * Flags captured at construction. They are reused on every invocation in place of the flags
     * passed in.
     */
    public final int changed;
    public final Object trailingAction;

    /**
     * Builds kind 0. value and trailingAction arrive as Strings, matching the casts in that branch
     * of invoke.
     */
    public AvatarComposable(boolean selected, String name, String value, long duration, String trailingAction, Function0 onClick, Function0 onDismiss, int changed) {
        this.kind = 0;
        this.selected = selected;
        this.name = name;
        this.value = value;
        this.duration = duration;
        this.trailingAction = trailingAction;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.kind) {
            case 0: {
                ((Integer) changedObj).getClass();
                // Sets bit 0 of the stored flags before updateChangedFlags; for example, 6 becomes
                // 7.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function0 onClick = this.onClick;
                Function0 onDismiss = this.onDismiss;
                AppUtils.showChannelCustomDialog(this.selected, this.name, (String) this.value, this.duration, (String) this.trailingAction, onClick, onDismiss, (Composer) composerObj, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // Reached only for kind 1, the only other value a constructor sets.
            default: {
                ((Integer) changedObj).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                String name = this.name;
                boolean selected = this.selected;
                ProfileHeaderKt.ProfileHeader(name, selected, (LocalAvatarType) this.value, this.duration, this.onClick, this.onDismiss, (Function0) this.trailingAction, (Composer) composerObj, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Builds kind 1. Its parameter order differs from the kind-0 constructor: name comes before
     * selected.
     */
    public AvatarComposable(String name, boolean selected, LocalAvatarType avatarType, long duration, Function0 onClick, Function0 onDismiss, Function0 trailingAction, int changed) {
        this.kind = 1;
        this.name = name;
        this.selected = selected;
        this.value = avatarType;
        this.duration = duration;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
        this.trailingAction = trailingAction;
        this.changed = changed;
    }
}
