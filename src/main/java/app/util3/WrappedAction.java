/*
 * Wraps another no-argument function together with an integer id; invoking it runs the wrapped
 * function once and returns Unit. The id selects a switch branch, but every branch, including the
 * default, makes the same call, so the id does not change what happens.
 */
package app.util3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WrappedAction implements Function0 {
    /**
     * Ids 0 to 15 have their own cases; any other value, negative included, reaches the default
     * branch.
     */
    public final int actionId;
    public final Function0 action;

    public WrappedAction(int actionId, Function0 action) {
        this.actionId = actionId;
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Example: an id of 3 and an id of 99 both call action.invoke() once and return
        // Unit.INSTANCE.
        switch (this.actionId) {
            case 0:
                // The wrapped function's own return value is dropped, and any exception it throws
                // propagates to the caller.
                this.action.invoke();
                return Unit.INSTANCE;
            case 1:
                this.action.invoke();
                return Unit.INSTANCE;
            case 2:
                this.action.invoke();
                return Unit.INSTANCE;
            case 3:
                this.action.invoke();
                return Unit.INSTANCE;
            case 4:
                this.action.invoke();
                return Unit.INSTANCE;
            case 5:
                this.action.invoke();
                return Unit.INSTANCE;
            case 6:
                this.action.invoke();
                return Unit.INSTANCE;
            case 7:
                this.action.invoke();
                return Unit.INSTANCE;
            case 8:
                this.action.invoke();
                return Unit.INSTANCE;
            case 9:
                this.action.invoke();
                return Unit.INSTANCE;
            case 10:
                this.action.invoke();
                return Unit.INSTANCE;
            case 11:
                this.action.invoke();
                return Unit.INSTANCE;
            case 12:
                this.action.invoke();
                return Unit.INSTANCE;
            case 13:
                this.action.invoke();
                return Unit.INSTANCE;
            case 14:
                this.action.invoke();
                return Unit.INSTANCE;
            case 15:
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
