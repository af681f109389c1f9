/*
 * Zero-argument callback that delivers a fixed int to a target chosen at construction. Modes 0 to
 * 3 cast the target to Function1 and invoke it with the boxed value; any other mode casts it to
 * MutableState and stores the boxed value there. The target must match the type its mode expects,
 * or the cast throws ClassCastException.
 */
package pdf.overlay;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IntegerCallback implements Function0<Unit> {
    public final int mode;
    public final Object target;
    public final int value;

    public IntegerCallback(Object target, int value, int mode) {
        this.mode = mode;
        this.target = target;
        this.value = value;
    }

    @Override
    public final Unit invoke() {
        switch (this.mode) {
            case 0:
                ((Function1) this.target).invoke(Integer.valueOf(this.value));
                return Unit.INSTANCE;
            case 1:
                ((Function1) this.target).invoke(Integer.valueOf(this.value));
                return Unit.INSTANCE;
            case 2:
                ((Function1) this.target).invoke(Integer.valueOf(this.value));
                return Unit.INSTANCE;
            case 3:
                ((Function1) this.target).invoke(Integer.valueOf(this.value));
                return Unit.INSTANCE;
            default:
                ((MutableState) this.target).setValue(Integer.valueOf(this.value));
                return Unit.INSTANCE;
        }
    }
}
