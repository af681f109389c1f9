/*
 * A drag callback that takes a pointer change and a drag offset, consumes the change, and moves
 * Compose float states owned by the caller. Code 0 and code 2, which the second constructor sets,
 * clamp an x and y position into their min and max states. Code 0 also flags the overlay menu to
 * show, while code 2 reports true to a callback before moving. Code 1 instead updates a scale and
 * two positions.
 */
package app.overlay.ui;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;

import com.cloud.sophon.android.android.models.views.OverlayStatusItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

public final class OverlayDragHandler implements Function2 {
    // selects which drag behaviour runs; in case 1 the state fields are shifted by one (scale first)
    public final int classId;
    public final MutableFloatState offsetX;
    public final MutableFloatState minX;
    public final MutableFloatState maxX;
    public final MutableFloatState offsetY;
    public final MutableFloatState minY;
    public final MutableFloatState maxY;
    /**
     * Its runtime type depends on the code: a MutableState holding an OverlayStatusItem for 0, a
     * MutableFloatState for 1, and a Function1 for 2. A mismatch throws ClassCastException on the
     * first drag.
     */
    public final Object menuState;

    public OverlayDragHandler(MutableFloatState offsetX, MutableFloatState minX, MutableFloatState maxX, MutableFloatState offsetY, MutableFloatState minY, MutableFloatState maxY, MutableState menuState, int classId) {
        this.classId = classId;
        this.offsetX = offsetX;
        this.minX = minX;
        this.maxX = maxX;
        this.offsetY = offsetY;
        this.minY = minY;
        this.maxY = maxY;
        this.menuState = menuState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        PointerInputChange pointerInputChange = (PointerInputChange) obj;
        Offset offset = (Offset) obj2;
        switch (i) {
            case 0:
                // Consuming the change first marks the event as handled, so parent gesture
                // handlers do not also react to it.
                pointerInputChange.consume();
                // coerceIn throws IllegalArgumentException when the min state exceeds the max
                // state. Example: an offset of 100 with a drag x of 30 gives 130, which bounds of
                // 0 to 120 clamp to 120.
                this.offsetX.setFloatValue(RangesKt.coerceIn(Offset.getX_impl(offset.unbox_impl()) + this.offsetX.getFloatValue(), this.minX.getFloatValue(), this.maxX.getFloatValue()));
                this.offsetY.setFloatValue(RangesKt.coerceIn(Offset.getY_impl(offset.unbox_impl()) + this.offsetY.getFloatValue(), this.minY.getFloatValue(), this.maxY.getFloatValue()));
                ((OverlayStatusItem) ((MutableState) this.menuState).getValue()).setShowOverlayMenu(true);
                return Unit.INSTANCE;
            case 1:
                pointerInputChange.consume();
                // Drag x is divided by 1000 and the sum is kept between 0.5 and 3.0; a scale of
                // 1.0 with a drag x of 200 becomes 1.2.
                this.offsetX.setFloatValue(RangesKt.coerceIn(Offset.getX_impl(offset.unbox_impl()) / 1000 + this.offsetX.getFloatValue(), 0.5f, 3.0f));
                this.minX.setFloatValue(RangesKt.coerceIn(Offset.getX_impl(offset.unbox_impl()) + this.minX.getFloatValue(), this.maxX.getFloatValue(), this.offsetY.getFloatValue()));
                this.minY.setFloatValue(RangesKt.coerceIn(Offset.getY_impl(offset.unbox_impl()) + this.minY.getFloatValue(), this.maxY.getFloatValue(), ((MutableFloatState) this.menuState).getFloatValue()));
                return Unit.INSTANCE;
            default:
                pointerInputChange.consume();
                ((Function1) this.menuState).invoke(Boolean.TRUE);
                this.offsetX.setFloatValue(RangesKt.coerceIn(Offset.getX_impl(offset.unbox_impl()) + this.offsetX.getFloatValue(), this.minX.getFloatValue(), this.maxX.getFloatValue()));
                this.offsetY.setFloatValue(RangesKt.coerceIn(Offset.getY_impl(offset.unbox_impl()) + this.offsetY.getFloatValue(), this.minY.getFloatValue(), this.maxY.getFloatValue()));
                return Unit.INSTANCE;
        }
    }

    public OverlayDragHandler(Function1 menuState, MutableFloatState offsetX, MutableFloatState minX, MutableFloatState maxX, MutableFloatState offsetY, MutableFloatState minY, MutableFloatState maxY) {
        // This constructor always selects the code-2 path, taking the callback in place of the
        // menu state.
        this.classId = 2;
        this.menuState = menuState;
        this.offsetX = offsetX;
        this.minX = minX;
        this.maxX = maxX;
        this.offsetY = offsetY;
        this.minY = minY;
        this.maxY = maxY;
    }
}
