package app.recentfile.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cloud.sophon.android.android.models.views.DirectoryListViewItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for a directory list item. Selector 0 calls the recent-file item, and any other
 * value calls the recycle-bin item with the same arguments.
 */
public final class DirectoryListItemAction implements Function2 {
    public final int $r8$classId;
    public final Modifier content$delegate;
    public final DirectoryListViewItem destinationName$delegate;
    public final Function1 destinationName;
    public final int flags;

    /**
     * Flags come fourth and the selector fifth, unlike the field order.
     */
    public DirectoryListItemAction(Modifier modifier, DirectoryListViewItem directoryListViewItem, Function1 function1, int i, int i2) {
        this.$r8$classId = i2;
        this.content$delegate = modifier;
        this.destinationName$delegate = directoryListViewItem;
        this.destinationName = function1;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int $changed = this.$r8$classId;
        Composer $composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch ($changed) {
            case 0:
                // Bit 0 forces recomposition; the int argument of invoke is read only for the
                // cast.
                $changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Modifier modifier = this.content$delegate;
                DirectoryListViewItem directoryListViewItem = this.destinationName$delegate;
                Function1 function1 = this.destinationName;
                DirectoryListItemKt.DirectoryListItem(modifier, directoryListViewItem, function1, $composer, $changed);
                return Unit.INSTANCE;
            default:
                $changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Modifier modifier2 = this.content$delegate;
                DirectoryListViewItem directoryListViewItem2 = this.destinationName$delegate;
                Function1 function12 = this.destinationName;
                app.ui.recyclebin.DirectoryListItemKt.DirectoryListItem(modifier2, directoryListViewItem2, function12, $composer, $changed);
                return Unit.INSTANCE;
        }
    }
}
