/*
 * Turns a two-argument callback into a one-argument Boolean callback by binding a
 * DirectoryListViewItem. Invoking it with a Boolean calls the stored Function2 with the item and
 * that Boolean, then returns Unit. variant is stored, but every branch of the switch runs the same
 * steps, so its value does not change the result.
 */
package channel.detail.view;

import com.cloud.sophon.android.android.models.views.DirectoryListViewItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BooleanCallback implements Function1 {
    public final int variant;
    public final Function2 callback;
    public final DirectoryListViewItem item;

    /**
     * The int argument becomes variant; callback and item stay fixed for every invocation.
     */
    public BooleanCallback(Function2 function2, DirectoryListViewItem directoryListViewItem, int i) {
        this.variant = i;
        this.callback = function2;
        this.item = directoryListViewItem;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (variant) {
            case 0: {
                // The cast throws ClassCastException on non-Boolean input, and the unboxing on the
                // next line throws NullPointerException on null, both before the callback runs.
                Boolean value = (Boolean) obj;
                value.booleanValue();
                this.callback.invoke(this.item, value);
                return Unit.INSTANCE;
            }
            case 1: {
                Boolean value = (Boolean) obj;
                value.booleanValue();
                this.callback.invoke(this.item, value);
                return Unit.INSTANCE;
            }
            case 2: {
                Boolean value = (Boolean) obj;
                value.booleanValue();
                this.callback.invoke(this.item, value);
                return Unit.INSTANCE;
            }
            default: {
                Boolean value = (Boolean) obj;
                value.booleanValue();
                this.callback.invoke(this.item, value);
                return Unit.INSTANCE;
            }
        }
    }
}
