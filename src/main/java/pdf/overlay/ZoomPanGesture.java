/*
 * Transform-gesture callback that applies one step of pinch zoom, pan and rotation to shared
 * Compose states. Each call first passes Boolean.FALSE to onZoom, then updates scale, offset and
 * rotation in that order. The states persist between calls, so each gesture event builds on the
 * values left by the previous one.
 */
package pdf.overlay;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.ranges.RangesKt;

public final class ZoomPanGesture implements Function4 {
    public final Function1 onZoom;
    public final MutableFloatState scaleState;
    public final MutableState offsetState;
    public final MutableFloatState rotationState;

    public ZoomPanGesture(Function1 onZoom, MutableFloatState scaleState,
                          MutableState offsetState, MutableFloatState rotationState) {
        this.onZoom = onZoom;
        this.scaleState = scaleState;
        this.offsetState = offsetState;
        this.rotationState = rotationState;
    }

    @Override
    public final Object invoke(Object offset, Object pan, Object zoom, Object rotation) {
        Offset panValue = (Offset) offset;
        Offset panOffset = (Offset) pan;
        // Zoom is a per-event multiplier: scale 2.0 with zoom 1.5 gives 3.0, while 4.0 with 1.5
        // gives 6.0 and is clamped to 5.0.
        float zoomValue = ((Float) zoom).floatValue();
        float rotationValue = ((Float) rotation).floatValue();

        // onZoom receives false on every call, before any state is changed.
        this.onZoom.invoke(Boolean.FALSE);

        // Update scale with zoom factor (minZoom=0.5f, maxZoom=5f)
        this.scaleState.setFloatValue(RangesKt.coerceIn(this.scaleState.getFloatValue() * zoomValue, 0.5f, 5.0f));

        // Update offset by adding pan offset
        this.offsetState.setValue(Offset.box_impl(Offset.plus_MK_Hz9U(((Offset) this.offsetState.getValue()).unbox_impl(), panOffset.unbox_impl())));

        // Add rotation delta to rotation state
        this.rotationState.setFloatValue(this.rotationState.getFloatValue() + rotationValue);

        return Unit.INSTANCE;
    }
}
