/*
 * Binds a directory operation item to a one-argument callback, so a click handler can report which
 * operation was chosen. Each invoke() reads the item's operation type at call time, passes it to
 * the callback and returns Unit. Both branches of the code switch do the same thing.
 */
package channel.detail.view;

import com.cloud.sophon.android.android.models.enums.DirectoryOperationType;
import com.cloud.sophon.android.android.models.views.DirectoryOperationItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DirectoryActionTrigger implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final DirectoryOperationItem item;

    public DirectoryActionTrigger(Function1 callback, DirectoryOperationItem item, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.item = item;
    }

    /**
     * Reads getOperationType() on every call rather than at construction, so the callback receives
     * whatever the item reports when the click happens.
     */
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                DirectoryOperationType operationType = item.getOperationType();
                callback.invoke(operationType);
                return Unit.INSTANCE;
            }
            // Any code other than 0 lands here with the same effect, so the stored code does not
            // change the result.
            default: {
                DirectoryOperationType operationType = item.getOperationType();
                callback.invoke(operationType);
                return Unit.INSTANCE;
            }
        }
    }
}
