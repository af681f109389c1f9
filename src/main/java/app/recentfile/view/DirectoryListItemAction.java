/*
 * Calls one of two DirectoryListItem composables with the Composer it receives. It passes along
 * the stored modifier, item and checked-change callback, plus a changed mask derived from the
 * stored flags. Kind 0 calls the version in this package, and any other kind calls the one in
 * app.ui.recyclebin, so both lists share this holder.
 */
package app.recentfile.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cloud.sophon.android.android.models.views.DirectoryListViewItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DirectoryListItemAction implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final DirectoryListViewItem item;
    public final Function1 onCheckedChange;
    public final int flags;

    /**
     * The fourth argument is stored as flags and the fifth as kind, which is the reverse of how
     * the fields are declared.
     */
    public DirectoryListItemAction(Modifier modifier, DirectoryListViewItem directoryListViewItem, Function1 function1, int i, int i2) {
        this.kind = i2;
        this.modifier = modifier;
        this.item = directoryListViewItem;
        this.onCheckedChange = function1;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int $changed = this.kind;
        Composer $composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch ($changed) {
            case 0:
                // Or-ing 1 sets the lowest bit of the mask before updateChangedFlags adjusts it
                // for the callee; for example, stored flags of 0 become updateChangedFlags(1).
                $changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Modifier modifier = this.modifier;
                DirectoryListViewItem directoryListViewItem = this.item;
                Function1 function1 = this.onCheckedChange;
                DirectoryListItemKt.DirectoryListItem(modifier, directoryListViewItem, function1, $composer, $changed);
                return Unit.INSTANCE;
            default:
                $changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Modifier modifier2 = this.modifier;
                DirectoryListViewItem directoryListViewItem2 = this.item;
                Function1 function12 = this.onCheckedChange;
                app.ui.recyclebin.DirectoryListItemKt.DirectoryListItem(modifier2, directoryListViewItem2, function12, $composer, $changed);
                return Unit.INSTANCE;
        }
    }
}
