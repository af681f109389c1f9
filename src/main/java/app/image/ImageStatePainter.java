/*
 * Turns an image state into a Compose painter. The intrinsic size comes from the state's width and
 * height. Drawing stretches the canvas so the state's own draw call, made on the native canvas,
 * fills the whole draw area.
 */
package app.image;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.geometry.SizeKt;
import androidx.compose.ui.graphics.AndroidCanvas_androidKt;
import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.painter.Painter;

import app.coil.ImageState;

import unnamed.ComposeHelperKt;

public final class ImageStatePainter extends Painter {
    public final ImageState state;

    public ImageStatePainter(ImageState imageState) {
        this.state = imageState;
    }

    @Override // androidx.compose.ui.graphics.painter.Painter
    public final long getIntrinsicSize_NH_jbRc() {
        ImageState imageState = this.state;
        int width = imageState.getWidth();
        // A width or height of zero or less becomes NaN, which Compose reads as unspecified in
        // that direction. For example, width 0 and height 300 give Size(NaN, 300).
        float width2 = width > 0 ? width : Float.NaN;
        int height = imageState.getHeight();
        return SizeKt.Size(width2, height > 0 ? height : Float.NaN);
    }

    // Scales the image so that it fills the draw area.
    @Override // androidx.compose.ui.graphics.painter.Painter
    public final void onDraw(DrawScope drawScope) {
        ImageState imageState = this.state;
        int width = imageState.getWidth();
        // Each axis gets its own scale of draw size divided by image size, so a 400x100 area with
        // a 200x200 image gives 2.0 and 0.5 and the aspect ratio is not kept. A dimension of zero
        // or less uses 1.0, which avoids dividing by zero.
        float width2 = width > 0 ? Size.getWidth_impl(drawScope.getSize_NH_jbRc()) / width : 1.0f;
        int height = imageState.getHeight();

        float height2 = height > 0 ? Size.getHeight_impl(drawScope.getSize_NH_jbRc()) / height : 1.0f;
        long zero_F1C5BW0 = Offset.Companion.getZero_F1C5BW0();
        DrawContext drawContext = drawScope.getDrawContext();
        // The draw size is captured before scaling so it can be passed back afterwards.
        long size = drawContext.getSize_NH_jbRc();
        drawContext.getCanvas().save();
        try {
            // Scaling pivots at the zero offset, the top-left corner, so the image grows toward
            // the right and downward.
            drawContext.getTransform().scale_0AR0LA0(width2, height2, zero_F1C5BW0);
            imageState.draw(AndroidCanvas_androidKt.getNativeCanvas(drawScope.getDrawContext().getCanvas()));
        } finally {
            // This is in finally, so the saved size goes to restoreAndSetSize even when draw
            // throws.
            ComposeHelperKt.restoreAndSetSize(drawContext, size);
        }
    }
}
