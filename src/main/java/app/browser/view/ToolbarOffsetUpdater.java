/*
 * When run, snaps a horizontal offset state to one side. An offset below half of maxOffset goes to
 * 20dp. Otherwise it goes to maxOffset minus startPadding minus 20dp, further capped by an
 * endPadding-based limit while expandedState is true.
 */
package app.browser.view;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

public final class ToolbarOffsetUpdater implements Function0 {

	public final MutableState offsetState;
	public final float maxOffset;
	public final Density density;
	public final float startPadding;
	public final float endPadding;
    public final MutableState expandedState;

	/**
	 * The constructor order (maxOffset, startPadding, density, endPadding, then the two states)
	 * differs from the field order, so check positions when calling.
	 */
	public ToolbarOffsetUpdater(float maxOffset, float startPadding, Density density, float endPadding, MutableState offsetState, MutableState expandedState) {
		this.offsetState = offsetState;
		this.maxOffset = maxOffset;
		this.density = density;
		this.startPadding = startPadding;
		this.endPadding = endPadding;
        this.expandedState = expandedState;
    }

    @Override
    public final Object invoke() {
		MutableState offsetState = this.offsetState;
		float offsetX = CloudDownDialogKt.floatValueOf(offsetState);
		float maxOffsetX = this.maxOffset;
		Density density = this.density;
		// Every path through the branches below overwrites this starting value.
		float newOffsetX = 0.0f;

		// snap to the nearer horizontal edge
		if (offsetX < maxOffsetX / 2) {
			newOffsetX = density.toPx_0680j_4(Dp.constructor_impl(20));
		} else {
			newOffsetX = ((maxOffsetX - this.startPadding) - density.toPx_0680j_4(Dp.constructor_impl(20)));

			// expandedState must hold a Boolean; a null value throws when unboxed.
			if (((Boolean) this.expandedState.getValue()).booleanValue()) {
				newOffsetX = RangesKt.coerceAtMost(((maxOffsetX - this.endPadding) - density.toPx_0680j_4(Dp.constructor_impl(20))), newOffsetX);
			}
		}
		// Writing the offset state is the only effect, and the result is always Unit.
		offsetState.setValue(Float.valueOf(newOffsetX));

		return Unit.INSTANCE;
	}
}
