/*
 * Flow collector shared as INSTANCE. Its emit casts each value to DirectoryOperationModel and
 * returns Unit.INSTANCE at once, never suspending.
 */
package app.subscription;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import app.directory3.DirectoryOperationModel;

public final class PurchaseStateCollector implements FlowCollector {
    public static final PurchaseStateCollector INSTANCE = new PurchaseStateCollector();

    public PurchaseStateCollector() {

    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // A value of any other type fails here with ClassCastException; null passes the cast.
        DirectoryOperationModel model = (DirectoryOperationModel) value;
        return Unit.INSTANCE;
    }
}
