/*
 * Pointer callback that forwards an Offset to a Function1 and returns Unit. Mode 0 passes the
 * offset on without touching the PointerInputChange; any other mode first calls consume() on the
 * change, then forwards the offset.
 */
package pdf.overlay;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PointerOffsetCallback implements Function2 {
    public final int mode;
    public final Function1 onOffset;

    public PointerOffsetCallback(Function1 onOffset, int mode) {
        this.mode = mode;
        this.onOffset = onOffset;
    }

    @Override
    public final Object invoke(Object obj, Object offsetObj) {
        switch (this.mode) {
            case 0:
                // These casts throw ClassCastException unless the arguments are a
                // PointerInputChange and an Offset.
                PointerInputChange change = (PointerInputChange) obj;
                Offset offset = (Offset) offsetObj;
                this.onOffset.invoke(offset);
                return Unit.INSTANCE;
            default:
                PointerInputChange change2 = (PointerInputChange) obj;
                Offset offset2 = (Offset) offsetObj;
                change2.consume();
                this.onOffset.invoke(offset2);
                return Unit.INSTANCE;
        }
    }
}
