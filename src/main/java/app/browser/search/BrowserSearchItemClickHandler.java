package app.browser.search;

import com.cloud.sophon.android.android.models.views.BrowserSearchItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Item click callback. onSelect is untyped, so whatever receives it must accept the value this
 * case passes.
 */
public final class BrowserSearchItemClickHandler implements Function0 {
    // selects whether the item or its title is passed on
    public final int classId;
    public final Function1 onSelect;
    public final BrowserSearchItem item;

    public BrowserSearchItemClickHandler(Function1 onSelect, BrowserSearchItem item, int classId) {
        this.classId = classId;
        this.onSelect = onSelect;
        this.item = item;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            // Ids 0, 1, 3 and 4 pass the whole item.
            case 0:
                this.onSelect.invoke(this.item);
                return Unit.INSTANCE;
            case 1:
                this.onSelect.invoke(this.item);
                return Unit.INSTANCE;
            // Id 2, and any id above 4, pass only the item's title.
            case 2:
                this.onSelect.invoke(this.item.getTitle());
                return Unit.INSTANCE;
            case 3:
                this.onSelect.invoke(this.item);
                return Unit.INSTANCE;
            case 4:
                this.onSelect.invoke(this.item);
                return Unit.INSTANCE;
            default:
                this.onSelect.invoke(this.item.getTitle());
                return Unit.INSTANCE;
        }
    }
}
