/*
 * Turns horizontal drag callbacks into intents on a PreviewPlayerViewModel, with one instance for
 * each drag phase picked by mode. Each invoke first logs the phase and its value through
 * JsonLogger and then sends intents. The start phase records the starting x and switches dragging
 * on. Updates forward each drag amount as it arrives. The end phase only switches dragging off.
 */
package app.media.config;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.preview2.UpdateIsHorizontalDragging;
import app.preview2.UpdateHorizontalDraggedPosition;
import app.preview2.PreviewPlayerViewModel;
import app.preview2.UpdateHorizontalDraggedStartPosition;

import app.lifecycle2.ServiceUtils;
import app.log.JsonLogger;

public final class DragGestureCallback implements Function1 {
    // 0: drag start, 1: drag update, otherwise: drag end
    public final int mode;
    public final PreviewPlayerViewModel sink;
    public final PointerInputScope pointerScope;

    public DragGestureCallback(PointerInputScope pointerInputScope, PreviewPlayerViewModel previewPlayerViewModel, int mode) {
        this.mode = mode;
        this.pointerScope = pointerInputScope;
        this.sink = previewPlayerViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                Offset offset = (Offset) obj;
                ServiceUtils.logTagFor(this.pointerScope);
                JsonLogger.logVerbose("detectTapGesturesAndHorizontalDrag onHorizontalDragStart initialPosition = " + offset);
                // Only the x coordinate is kept, unpacked from the Offset's packed value; an
                // Offset of (120.0, 40.0) sends 120.0.
                this.sink.handleIntent(new UpdateHorizontalDraggedStartPosition(Offset.getX_impl(offset.unbox_impl())));
                // The start position is sent before dragging is switched on, so it is already
                // recorded when the flag turns true.
                this.sink.handleIntent(new UpdateIsHorizontalDragging(true));
                return Unit.INSTANCE;
            case 1:
                float dragAmount = ((Float) obj).floatValue();
                ServiceUtils.logTagFor(this.pointerScope);
                JsonLogger.logVerbose("detectTapGesturesAndHorizontalDrag onHorizontalDrag dragAmount = " + dragAmount);
                // Sends this event's amount as given, not a running total.
                this.sink.handleIntent(new UpdateHorizontalDraggedPosition(dragAmount));
                return Unit.INSTANCE;
            default:
                float totalDragAmount = ((Float) obj).floatValue();
                ServiceUtils.logTagFor(this.pointerScope);
                JsonLogger.logVerbose("detectTapGesturesAndHorizontalDrag onHorizontalDragEnd totalDragAmount = " + totalDragAmount);
                // The total drag amount is only logged; only the dragging flag reaches the view
                // model.
                this.sink.handleIntent(new UpdateIsHorizontalDragging(false));
                return Unit.INSTANCE;
        }
    }
}
