/*
 * Captures the arguments of CommonUtils.showSelectFilesDialog and replays that call when invoked
 * with a Composer and an Integer. There is only one target, so no variant is stored. The three
 * lists and four callbacks are passed in the order the constructor received them.
 */
package channel.detail.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import app.core.base.CommonUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ShareListDialogContent implements Function2 {
    public final boolean isVisible;
    /**
     * Changed flags from the original call; invoke sets their low bit before updateChangedFlags.
     */
    public final int changedFlags;
    public final Modifier modifier;
    public final Function0 onDismiss;
    public final List firstList;
    public final List secondList;
    public final List thirdList;
    public final Function1 onItemClick;
    public final Function2 onItemCheckedChange;
    public final Function1 onConfirm;
    public final Function0 onCancel;

    public ShareListDialogContent(boolean z, Modifier modifier, Function0 function0, List list, List list2, List list3, Function1 function1, Function2 function2, Function1 function12, Function0 function02, int i) {
        this.isVisible = z;
        this.modifier = modifier;
        this.onDismiss = function0;
        this.firstList = list;
        this.secondList = list2;
        this.thirdList = list3;
        this.onItemClick = function1;
        this.onItemCheckedChange = function2;
        this.onConfirm = function12;
        this.onCancel = function02;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument is only cast, never read. The trailing literal 0 takes the place of
        // stored default flags, so every replay passes the same value there.
        CommonUtils.showSelectFilesDialog(this.isVisible, this.modifier, this.onDismiss, this.firstList, this.secondList, this.thirdList, this.onItemClick, this.onItemCheckedChange, this.onConfirm, this.onCancel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), 0);
        return Unit.INSTANCE;
    }
}
