/*
 * Handles one drag event: it adds the drag delta to the caller's x and y states, then clamps both
 * into bounds derived from the sizes and density. The two constructors differ only in parameter
 * order and in the selector they set. Rule set 0 ignores small moves and keeps 20dp side margins.
 * Rule set 1 moves on every event and clamps x at 0. Both write back to the same two MutableState
 * objects, so each event starts from the previous event's clamped position.
 */
package app.browser.view;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;

import app.ui.widgets.FileTaskCenterEntranceKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DragGestureHandler implements Function2 {

	public final int selector;
	public final float maxWidth;
	public final float maxHeight;
	public final Density density;
	public final float bottomLimit;
	public final MutableState xState;
    public final MutableState yState;

    /**
     * Selects rule set 0. Its parameter list starts with density, unlike the other constructor.
     */
    public DragGestureHandler(Density density, float maxWidth, float maxHeight, float bottomLimit, MutableState xState, MutableState yState) {
		this.selector = 0;
		this.density = density;
		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;
		this.bottomLimit = bottomLimit;
		this.xState = xState;
        this.yState = yState;
    }

    /**
     * Selects rule set 1. Its parameter list starts with the two sizes, then density.
     */
    public DragGestureHandler(float maxWidth, float maxHeight, Density density, float bottomLimit, MutableState xState, MutableState yState) {
		this.selector = 1;
		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;
		this.density = density;
		this.bottomLimit = bottomLimit;
		this.xState = xState;
        this.yState = yState;
    }

    /**
     * receiver is the pointer change and dragVector the Offset delta. unbox_impl yields the long
     * that getX_impl and getY_impl read.
     */
    @Override
    public final Object invoke(Object receiver, Object dragVector) {
        PointerInputChange pointerInputChange = (PointerInputChange) receiver;
        long drag = ((Offset) dragVector).unbox_impl();

		switch (selector) {

			case 0: {
				// This is the Euclidean length of the delta in pixels. For example, a delta of (3,
				// 4) has length 5, which is not above the threshold, so that event is neither
				// consumed nor applied.
				float sqrt = (float) Math.sqrt((Offset.getX_impl(drag) * Offset.getX_impl(drag))
					+ (Offset.getY_impl(drag) * Offset.getY_impl(drag)));

				// ignore drags shorter than the touch slop
				if (sqrt > 5.0f) {
					// The change is consumed only when the move is applied, so smaller moves stay
					// unconsumed for other pointer handlers.
					pointerInputChange.consume();
					MutableState xState = this.xState;
					float newX = CloudDownDialogKt.floatValueOf(xState) + Offset.getX_impl(drag);

					xState.setValue(Float.valueOf(newX));
					MutableState yState = this.yState;
					float newY = ((Number) yState.getValue()).floatValue() + Offset.getY_impl(drag);

					yState.setValue(Float.valueOf(newY));

					// Clamping runs after both coordinates are written, lower bound first, so if
					// the range is empty the upper bound wins. With density 2.0 (20dp = 40px),
					// maxWidth 1080 and maxHeight 200, x stays in [40, 840].
					if (((Number) xState.getValue()).floatValue() < this.density.toPx_0680j_4(Dp.constructor_impl(20))) {
						xState.setValue(this.density.toPx_0680j_4(Dp.constructor_impl(20)));
					}

					if (((Number) xState.getValue()).floatValue() > (this.maxWidth - this.maxHeight) - this.density.toPx_0680j_4(Dp.constructor_impl(20))) {
						xState.setValue((this.maxWidth - this.maxHeight) - this.density.toPx_0680j_4(Dp.constructor_impl(20)));
					}

					// y stays between 40dp and bottomLimit minus maxHeight minus 180dp. With
					// density 2.0, bottomLimit 2000 and maxHeight 200, that range is [80, 1440].
					float topLimit = this.density.toPx_0680j_4(Dp.constructor_impl(40));
					float bottomOffset = this.density.toPx_0680j_4(Dp.constructor_impl(180));

					if (((Number) yState.getValue()).floatValue() < topLimit) {
						yState.setValue(topLimit);
					}

					if (((Number) yState.getValue()).floatValue() > (((this.bottomLimit - this.maxHeight) - bottomOffset))) {
						yState.setValue((((this.bottomLimit - this.maxHeight) - bottomOffset)));
					}
				}

				return Unit.INSTANCE;
			}

			default: {
				// Rule set 1 consumes and moves on every event, however small.
				pointerInputChange.consume();
				// y is read by casting its value to Number, so that state must hold a Number.
				float newX = FileTaskCenterEntranceKt.readFloat(xState) + Offset.getX_impl(drag);

				xState.setValue(Float.valueOf(newX));
				float newY = ((Number) yState.getValue()).floatValue() + Offset.getY_impl(drag);

				yState.setValue(Float.valueOf(newY));

				// x stays in [0, maxWidth - maxHeight] with no margin. For example, 1080 and 200
				// give [0, 880].
				if (((Number) xState.getValue()).floatValue() < 0.0f) {
					xState.setValue(Float.valueOf(0.0f));
				}

				if (((Number) xState.getValue()).floatValue() > this.maxWidth - this.maxHeight) {
					xState.setValue(Float.valueOf(this.maxWidth - this.maxHeight));
				}

				// Both y margins are 80dp. With density 2.0, bottomLimit 2000 and maxHeight 200, y
				// stays in [160, 1640].
				float topBoundary = this.density.toPx_0680j_4(Dp.constructor_impl(80));
				float bottomOffset = this.density.toPx_0680j_4(Dp.constructor_impl(80));

				if (((Number) yState.getValue()).floatValue() < topBoundary) {
					yState.setValue(topBoundary);
				}

				if (((Number) yState.getValue()).floatValue() > (((this.bottomLimit - this.maxHeight) - bottomOffset))) {
					yState.setValue((((this.bottomLimit - this.maxHeight) - bottomOffset)));
				}

				return Unit.INSTANCE;
			}
		}
    }
}
