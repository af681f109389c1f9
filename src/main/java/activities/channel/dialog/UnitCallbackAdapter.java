/*
 * Wraps a Function0 so that calling this adapter runs the wrapped action and then returns Unit.
 * Every branch of invoke does the same thing, so kind, fixed by the constructor, does not change
 * the behaviour. Whatever the action returns is discarded, and any exception it throws reaches the
 * caller unchanged.
 */
package activities.channel.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitCallbackAdapter implements Function0 {
    /**
     * Tag passed in by the caller. Values 0 to 28 and any other int all lead to the same call.
     */
    public final int kind;
    /**
     * Wrapped action. It must be non-null, because each branch calls invoke on it directly.
     */
    public final Function0 action;

    @Override
    public final Object invoke() {
        // Cases 0 to 27 return from inside the switch, 28 falls through to the call after it, and
        // unmatched values take default. Each path invokes action exactly once.
        switch (this.kind) {
            default: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 0: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 1: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 2: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 3: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 4: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 5: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 6: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 7: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 8: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 9: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 10: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 11: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 12: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 13: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 14: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 15: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 16: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 17: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 18: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 19: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 20: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 21: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 22: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 23: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 24: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 25: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 26: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 27: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 28: 
        }
        // Only kind 28 reaches this line, since its case has no body of its own in the switch.
        this.action.invoke();
        return Unit.INSTANCE;
    }

    /**
     * The kind comes first and the action second, the reverse of the argument order in
     * EventDispatcher's constructor.
     */
    public UnitCallbackAdapter(int n, Function0 function0) {
        this.kind = n;
        this.action = function0;
    }
}
