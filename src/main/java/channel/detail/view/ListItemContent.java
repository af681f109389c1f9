/*
 * Replays one of four composables that take a Modifier or list, a payload, a boolean and flags,
 * chosen by variant when invoked with a Composer and an Integer. The first constructor takes the
 * variant from the caller and is the only way to reach variants 0 and 3; the other two
 * constructors fix variant at 1 and 2. The generic fields none and payload change type with the
 * variant, and invoke casts them back.
 */
package channel.detail.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cloud.sophon.android.android.models.views.DirectoryListViewItem;
import com.cloud.sophon.android.android.models.views.SearchTypeData;

import java.util.List;

import app.main.MainScreenKt;
import app.search.SearchTypeFlowRowKt;
import app.directory.ui.DirectoryStackViewsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListItemContent implements Function2 {
    public final int defaultFlags;
    /**
     * A Modifier in variants 0 to 2 and a List in the default branch, whatever the name suggests.
     */
    public final Object none;
    public final int changedFlags;
    public final Object payload;
    public final boolean selected;
    public final int variant;

    /**
     * General constructor: the last int picks the variant, for example 0 for
     * DetailShowVideoTimeView with a Modifier and a DirectoryListViewItem, or 3 for
     * DirectoryStackListView with a List and a Function1.
     */
    public ListItemContent(Object obj, Object obj2, boolean z, int i, int i2, int i3) {
        this.variant = i3;
        this.none = obj;
        this.payload = obj2;
        this.selected = z;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    /**
     * In this variant the two ints swap roles: changedFlags holds a plain int argument for
     * NavigationItemImage, and defaultFlags holds the changed flags that get the low bit set.
     */
    public ListItemContent(int i, int i2, Modifier modifier, Function0 function0, boolean z) {
        this.variant = 1;
        this.changedFlags = i;
        this.defaultFlags = i2;
        this.none = modifier;
        this.payload = function0;
        this.selected = z;
    }


    public ListItemContent(Modifier modifier, boolean z, SearchTypeData searchTypeData, int i, int i2) {
        this.variant = 2;
        this.none = modifier;
        this.selected = z;
        this.payload = searchTypeData;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }


    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                DetailDirectoryListItemKt.DetailShowVideoTimeView((Modifier) none, (DirectoryListViewItem) payload, selected, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Example: built with i = 2 and i2 = 4, this calls NavigationItemImage with 2 as
                // its second argument and with flags from updateChangedFlags(4 | 1), which is 5
                // before the update.
                MainScreenKt.NavigationItemImage((Modifier) none, changedFlags, selected, (Function0) payload, composer2, RecomposeScopeImplKt.updateChangedFlags(defaultFlags | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                SearchTypeFlowRowKt.SearchTypeIconItem((Modifier) none, selected, (SearchTypeData) payload, composer3, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                // The default branch covers 3 and any other variant above 2 given to the first
                // constructor.
                DirectoryStackViewsKt.DirectoryStackListView((List) none, (Function1) payload, selected, composer4, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
