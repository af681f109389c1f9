/*
 * Callback that unboxes an Integer argument and writes it into a MutableIntState; the mode chosen
 * at construction decides whether the new value is also passed to
 * SubscriptionScreenKt.trackBannerClick.
 */
package app.sheet;

import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.subscription.SubscriptionScreenKt;

public final class IntStateSetter implements Function1 {
    public final int mode;
    public final MutableIntState state;

    public IntStateSetter(MutableIntState state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        // Any mode other than 0 takes the default branch. A non-Integer argument fails the cast
        // with ClassCastException, and a null argument fails the unboxing with
        // NullPointerException.
        switch (this.mode) {
            case 0: {
                int intValue = ((Integer) value).intValue();
                this.state.setIntValue(intValue);
                // Reads the value back from the state after writing it, so the tracked number is
                // the one just stored.
                SubscriptionScreenKt.trackBannerClick(this.state.getIntValue());
                return Unit.INSTANCE;
            }
            default: {
                int intValue = ((Integer) value).intValue();
                this.state.setIntValue(intValue);
                return Unit.INSTANCE;
            }
        }
    }
}
