/*
 * One-argument callback that ignores the int it receives and forwards its own stored index, boxed,
 * to the wrapped onSelect.
 */
package app.ui.avatar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IndexedSelectCallback implements Function1 {

    public final Function1 onSelect;

    public final int index;

    public IndexedSelectCallback(Function1 function1, int i) {
        this.onSelect = function1;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Number) obj).intValue();
        // Invoking with 7 on an instance built with index 2 therefore passes 2.
        Integer valueOf = this.index;
        this.onSelect.invoke(valueOf);
        return Unit.INSTANCE;
    }
}
