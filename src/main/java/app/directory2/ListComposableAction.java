/*
 * Calls one of three list composables with the Composer it receives. It passes along the stored
 * list, the two callbacks and a changed mask built from the stored flags. The kind chosen at
 * construction picks a lazy column, a lazy grid or the search-type flow row, and the other
 * constructor arguments go through unchanged.
 */
package app.directory2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import app.search.SearchTypeFlowRowKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListComposableAction implements Function2 {
    /**
     * 0 selects the lazy column, 1 the lazy grid, and any other value the search-type flow row.
     */
    public final int kind;
    public final List items;
    public final Function2 firstCallback;
    public final Function1 secondCallback;
    public final int flags;

    /**
     * The last argument becomes kind and the fourth becomes flags, so callers must pass them in
     * that order.
     */
    public ListComposableAction(List list, Function2 function2, Function1 function1, int i, int i2) {
        this.kind = i2;
        this.items = list;
        this.firstCallback = function2;
        this.secondCallback = function1;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int $changed = this.kind;
        Composer $composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch ($changed) {
            case 0:
                // Or-ing 1 sets bit 0 of the mask before updateChangedFlags, so stored flags of 6
                // reach the callee as updateChangedFlags(7).
                $changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                List list = this.items;
                Function2 function2 = this.firstCallback;
                Function1 function1 = this.secondCallback;
                LanmeZaScreenKt.DirectoryLazyColumnView(list, function2, function1, $composer, $changed);
                return Unit.INSTANCE;
            case 1:
                int $changed2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                List list2 = this.items;
                Function2 function22 = this.firstCallback;
                Function1 function12 = this.secondCallback;
                LanmeZaScreenKt.DirectoryLazyGridView(list2, function22, function12, $composer, $changed2);
                return Unit.INSTANCE;
            default:
                $changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                List list3 = this.items;
                Function2 function23 = this.firstCallback;
                Function1 function13 = this.secondCallback;
                SearchTypeFlowRowKt.SearchTypeFlowRow(list3, function23, function13, $composer, $changed);
                return Unit.INSTANCE;
        }
    }
}
