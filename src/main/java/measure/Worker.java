/*
 * Interface whose execute takes a Continuation, plus a DEFAULT RealSizeResolver created once when
 * the interface initializes.
 */
package measure;

import kotlin.coroutines.Continuation;

public interface Worker {
    RealSizeResolver DEFAULT = createDefaultInstance();

    Object execute(Continuation continuation);

    public static RealSizeResolver createDefaultInstance() {
        Size2 size = Size2.ORIGINAL;
        return new RealSizeResolver();
    }
}
