/*
 * Compose restart callback that captures a selected index, a list, a selection callback and change
 * flags, then passes them to one of two composables together with the flags run through
 * updateChangedFlags. Action 0 calls UserAvatarBottomSheetDialogKt.ImageGridWithCircularSelection;
 * any other action calls PlaylistBottomSheetKt.SheetContent. The integer supplied at invoke time
 * is unboxed and ignored.
 */
package app.ui.avatar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.audio.PlaylistBottomSheetKt;

public final class AvatarPickerContent implements Function2 {

    // Selects which composable is recomposed
    public final int action;

    public final int selectedIndex;

    public final List items;

    public final Function1 onSelect;

    public final int changed;

    /**
     * Arguments map i to selectedIndex, i2 to changed and i3 to action, so the action code comes
     * third.
     */
    public AvatarPickerContent(int i, int i2, int i3, List list, Function1 function1) {
        this.action = i3;
        this.selectedIndex = i;
        this.items = list;
        this.onSelect = function1;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.action) {
            case 0:
                UserAvatarBottomSheetDialogKt.ImageGridWithCircularSelection(this.selectedIndex, this.items, this.onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                int i = this.changed;
                PlaylistBottomSheetKt.SheetContent(this.selectedIndex, this.items, this.onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
        }
    }
}
