/*
 * Forwards horizontal drag callbacks to the preview view model as intents, with one handler
 * instance per phase. A start handler records the start position and then raises the dragging
 * flag. A drag handler passes each amount on unchanged, and an end handler lowers the flag again.
 * Each phase writes a verbose log line before it sends anything.
 */
package app.compose.player;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputScope;

import app.lifecycle2.ServiceUtils;
import app.log.JsonLogger;
import app.preview.PreviewVideoViewModel;
import app.preview.UpdateHorizontalDraggedPosition;
import app.preview.UpdateHorizontalDraggedStartPosition;
import app.preview.UpdateIsHorizontalDragging;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HorizontalDragGestureHandler implements Function1 {
    // 0: drag start, 1: drag, otherwise: drag end.
    public final int kind;
    /**
     * Used only to compute a log tag, and that result is discarded.
     */
    public final PointerInputScope pointerInputScope;
    public final PreviewVideoViewModel viewModel;

    public HorizontalDragGestureHandler(PointerInputScope pointerInputScope, PreviewVideoViewModel viewModel, int kind) {
        this.kind = kind;
        this.pointerInputScope = pointerInputScope;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                {
                    // The argument must be a boxed Float. Any other type throws
                    // ClassCastException, and null throws NullPointerException on unboxing.
                    float offset = (Float) obj;
                    ServiceUtils.logTagFor(this.pointerInputScope);
                    JsonLogger.logVerbose("detectTapGesturesAndHorizontalDrag onHorizontalDragStart initialPosition = " + offset);
                    UpdateHorizontalDraggedStartPosition updateHorizontalDraggedStartPosition = new UpdateHorizontalDraggedStartPosition(offset);
                    // The start position is sent before the dragging flag, so the view model
                    // already holds it when dragging turns true.
                    this.viewModel.handleIntent(updateHorizontalDraggedStartPosition);
                    this.viewModel.handleIntent(new UpdateIsHorizontalDragging(true));
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    float floatValue = (Float) obj;
                    ServiceUtils.logTagFor(this.pointerInputScope);
                    JsonLogger.logVerbose("detectTapGesturesAndHorizontalDrag onHorizontalDrag dragAmount = " + floatValue);
                    this.viewModel.handleIntent(new UpdateHorizontalDraggedPosition(floatValue));
                    return Unit.INSTANCE;
                }
            default:
                {
                    float floatValue = (Float) obj;
                    ServiceUtils.logTagFor(this.pointerInputScope);
                    // The total amount is only logged; the view model receives just the flag
                    // change.
                    JsonLogger.logVerbose("detectTapGesturesAndHorizontalDrag onHorizontalDragEnd totalDragAmount = " + floatValue);
                    this.viewModel.handleIntent(new UpdateIsHorizontalDragging(false));
                    return Unit.INSTANCE;
                }
        }
    }
}
