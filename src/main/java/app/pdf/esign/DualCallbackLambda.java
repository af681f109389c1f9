/*
 * Combines two no-argument callbacks into one Function0 that runs them one after the other and
 * returns Unit.
 */
package app.pdf.esign;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DualCallbackLambda implements Function0 {

    /**
     * Only chooses a switch branch; every branch does the same work, so any int, including values
     * above 6, gives identical behavior.
     */
    public final int kind;
    public final Function0 first;
    public final Function0 second;

    // Every variant invokes both callbacks in order.
    @Override
    public final Object invoke() {
        // If first throws, the exception leaves invoke before second runs; second only executes
        // after first returns normally.
        switch (this.kind) {
            case 0:
                this.first.invoke();
                this.second.invoke();
                return Unit.INSTANCE;
            case 1:
                this.first.invoke();
                this.second.invoke();
                return Unit.INSTANCE;
            case 2:
                this.first.invoke();
                this.second.invoke();
                return Unit.INSTANCE;
            case 3:
                this.first.invoke();
                this.second.invoke();
                return Unit.INSTANCE;
            case 4:
                this.first.invoke();
                this.second.invoke();
                return Unit.INSTANCE;
            case 5:
                this.first.invoke();
                this.second.invoke();
                return Unit.INSTANCE;
            case 6:
                this.first.invoke();
                this.second.invoke();
                return Unit.INSTANCE;
            default:
                this.first.invoke();
                this.second.invoke();
                return Unit.INSTANCE;
        }
    }

    /**
     * The kind argument comes last here but is stored first; neither callback is checked, so a
     * null surfaces only when invoke runs.
     */
    public DualCallbackLambda(Function0 first, Function0 second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
