/*
 * Exposes a parsed SVG as a drawable request result. Drawing renders the SVG onto the given canvas
 * with the stored render options, while the size and opacity queries return values fixed at
 * construction or in code.
 */
package app.render;

import android.graphics.Canvas;

import com.caverock.androidsvg.RenderOptions;
import com.caverock.androidsvg.SVG;

import app.image.RequestState;

public final class SvgPicture implements RequestState {
    public final int height;
    public final RenderOptions renderOptions;
    public final SVG svg;
    public final int width;

    public SvgPicture(SVG svg, RenderOptions renderOptions, int width, int height) {
        this.svg = svg;
        this.renderOptions = renderOptions;
        this.width = width;
        this.height = height;
    }

    @Override // app.image.RequestState
    public final void draw(Canvas canvas) {
        this.svg.renderToCanvas(canvas, this.renderOptions);
    }

    @Override // app.image.RequestState
    public final int getHeight() {
        return this.height;
    }

    @Override // app.image.RequestState
    public final long getSize() {
        // Reports a fixed size of 2048 whatever the width, height or SVG content.
        return 2048;
    }

    @Override // app.image.RequestState
    public final int getWidth() {
        return this.width;
    }

    @Override // app.image.RequestState
    public final boolean isOpaque() {
        // Reports opaque for every SVG, whatever its content.
        return true;
    }
}
