/*
 * Restarts one of two composables with saved arguments. Modes 0 to 3 re-run
 * ImageLoad.showDirectoryItem for a DirectoryListViewItem, and any other mode re-runs
 * UserAvatarBottomSheetDialogKt.ImageGridItemView for a LocalAvatarType. The fields are typed
 * loosely (Object, Function) so both shapes fit, and invoke casts them back by mode. The first
 * constructor always sets mode 4; the second takes the mode from its caller.
 */
package app.ui.base;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.avatar.UserAvatarBottomSheetDialogKt;

import com.cloud.sophon.android.android.models.views.DirectoryListViewItem;
import com.cloud.sophon.android.models.enums.LocalAvatarType;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recomposition restart lambda; the mode selects which composable is re-invoked.
public final class DirectoryItemWrapper implements Function2 {
    public final int mode;
    public final Object item;
    public final Modifier modifier;
    public final int index;
    /**
     * Holds a Function0 in modes 0 to 3 and a Function1 in the avatar mode; invoke casts to match.
     */
    public final Function onClick;
    /**
     * In modes 0 to 3 this is the changed-flag value given to updateChangedFlags; in the avatar
     * mode it is an ordinary int argument.
     */
    public final int flags;
    /**
     * Swaps roles with flags: it is the last argument to showDirectoryItem but the changed-flag
     * value for ImageGridItemView.
     */
    public final int baseFlags;

    /**
     * Avatar-grid constructor. mode is fixed at 4, so invoke takes its default branch and casts
     * item to LocalAvatarType and onClick to Function1.
     */
    public DirectoryItemWrapper(Modifier modifier, int index, int flags, LocalAvatarType item, Function1 onClick, int baseFlags) {
        this.mode = 4;
        this.modifier = modifier;
        this.index = index;
        this.flags = flags;
        this.item = item;
        this.onClick = onClick;
        this.baseFlags = baseFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (mode) {
            case 0:
                ((Integer) p2).intValue();
                ImageLoad.showDirectoryItem((DirectoryListViewItem) item, modifier, index, (Function0) onClick, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(flags | 1), baseFlags);
                return Unit.INSTANCE;
            case 1:
                ((Integer) p2).intValue();
                ImageLoad.showDirectoryItem((DirectoryListViewItem) item, modifier, index, (Function0) onClick, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(flags | 1), baseFlags);
                return Unit.INSTANCE;
            case 2:
                ((Integer) p2).intValue();
                ImageLoad.showDirectoryItem((DirectoryListViewItem) item, modifier, index, (Function0) onClick, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(flags | 1), baseFlags);
                return Unit.INSTANCE;
            case 3:
                ((Integer) p2).intValue();
                ImageLoad.showDirectoryItem((DirectoryListViewItem) item, modifier, index, (Function0) onClick, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(flags | 1), baseFlags);
                return Unit.INSTANCE;
            default:
                ((Integer) p2).intValue();
                UserAvatarBottomSheetDialogKt.ImageGridItemView(modifier, index, flags, (LocalAvatarType) item, (Function1) this.onClick, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(baseFlags | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Directory-item constructor. mode must be 0 to 3, because any other value reaches the default
     * branch, whose casts to LocalAvatarType and Function1 throw ClassCastException for these
     * arguments.
     */
    public DirectoryItemWrapper(DirectoryListViewItem item, Modifier modifier, int index, Function0 onClick, int flags, int baseFlags, int mode) {
        this.mode = mode;
        this.item = item;
        this.modifier = modifier;
        this.index = index;
        this.onClick = onClick;
        this.flags = flags;
        this.baseFlags = baseFlags;
    }
}
