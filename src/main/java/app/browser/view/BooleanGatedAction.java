/*
 * Wraps a callback and a captured boolean into a no-argument Function0 whose invoke returns Unit
 * on every path. Variants 0, 1 and 3 run the Function0 only when the flag is true, and variant 2
 * runs it only when the flag is false. Any variant outside 0 to 3, which the second constructor
 * sets as 4, passes the negated flag to a Function1 instead.
 */
package app.browser.view;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BooleanGatedAction implements Function0 {
    public final int variant;
    public final boolean flag;
    public final Function callback;

    public BooleanGatedAction(int variant, Function0 callback, boolean flag) {
        this.variant = variant;
        this.flag = flag;
        this.callback = callback;
    }

    @Override
    // from class: kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                if (this.flag) {
                    ((Function0) this.callback).invoke();
                }
                return Unit.INSTANCE;
            case 1:
                if (this.flag) {
                    ((Function0) this.callback).invoke();
                }
                return Unit.INSTANCE;
            case 2:
                if (!this.flag) {
                    ((Function0) this.callback).invoke();
                }
                return Unit.INSTANCE;
            case 3:
                if (this.flag) {
                    ((Function0) this.callback).invoke();
                }
                return Unit.INSTANCE;
            // Reached by any variant outside 0 to 3. The cast throws ClassCastException if the
            // callback is not a Function1, for example a plain Function0 built with variant 5.
            default:
                // Hands the inverted flag to the callback
                Boolean toggled = Boolean.valueOf(!this.flag);
                ((Function1) this.callback).invoke(toggled);
                return Unit.INSTANCE;
        }
    }

    public BooleanGatedAction(Function1 callback, boolean flag) {
        this.variant = 4;
        this.callback = callback;
        this.flag = flag;
    }
}
