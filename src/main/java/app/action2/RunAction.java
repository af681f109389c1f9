/*
 * A zero-argument callback that forwards to a wrapped callback and returns Unit, whatever that
 * callback returned. The integer code is stored, but every value, from 0 through 28 and any other
 * including negatives, runs the same single invoke. The object therefore behaves identically for
 * all codes. Holding the wrapped callback lets any Function0 be adapted to one whose result is
 * always Unit.
 */
package app.action2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RunAction implements Function0 {
    // selects which merged lambda body runs
    public final int classId;
    /**
     * The wrapped callback is invoked exactly once per call; if it is null, every invoke fails,
     * because no branch checks it.
     */
    public final Function0 action;

    /**
     * The code comes first and the callback second; the differing types stop the two from being
     * swapped.
     */
    public RunAction(int i, Function0 function0) {
        this.classId = i;
        this.action = function0;
    }

    @Override
    public final Object invoke() {
        // Switching on the code chooses no different work: each case body is the same call
        // followed by the same return.
        switch (classId) {
            case 0:
                // The wrapped call's result is discarded, and any exception it throws reaches the
                // caller unchanged.
                action.invoke();
                return Unit.INSTANCE;
            case 1:
                action.invoke();
                return Unit.INSTANCE;
            case 2:
                action.invoke();
                return Unit.INSTANCE;
            case 3:
                action.invoke();
                return Unit.INSTANCE;
            case 4:
                action.invoke();
                return Unit.INSTANCE;
            case 5:
                action.invoke();
                return Unit.INSTANCE;
            case 6:
                action.invoke();
                return Unit.INSTANCE;
            case 7:
                action.invoke();
                return Unit.INSTANCE;
            case 8:
                action.invoke();
                return Unit.INSTANCE;
            case 9:
                action.invoke();
                return Unit.INSTANCE;
            case 10:
                action.invoke();
                return Unit.INSTANCE;
            case 11:
                action.invoke();
                return Unit.INSTANCE;
            case 12:
                action.invoke();
                return Unit.INSTANCE;
            case 13:
                action.invoke();
                return Unit.INSTANCE;
            case 14:
                action.invoke();
                return Unit.INSTANCE;
            case 15:
                action.invoke();
                return Unit.INSTANCE;
            case 16:
                action.invoke();
                return Unit.INSTANCE;
            case 17:
                action.invoke();
                return Unit.INSTANCE;
            case 18:
                action.invoke();
                return Unit.INSTANCE;
            case 19:
                action.invoke();
                return Unit.INSTANCE;
            case 20:
                action.invoke();
                return Unit.INSTANCE;
            case 21:
                action.invoke();
                return Unit.INSTANCE;
            case 22:
                action.invoke();
                return Unit.INSTANCE;
            case 23:
                action.invoke();
                return Unit.INSTANCE;
            case 24:
                action.invoke();
                return Unit.INSTANCE;
            case 25:
                action.invoke();
                return Unit.INSTANCE;
            case 26:
                action.invoke();
                return Unit.INSTANCE;
            case 27:
                action.invoke();
                return Unit.INSTANCE;
            case 28:
                action.invoke();
                return Unit.INSTANCE;
            default:
                // Codes above 28, such as 29 or 100, land here and still forward once.
                action.invoke();
                return Unit.INSTANCE;
        }
    }
}
