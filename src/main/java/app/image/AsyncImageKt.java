/*
 * Builds a remembered image painter for any data object inside a composition, using the image
 * loader for the current Android context and fixed settings: the shared placeholder, Fit scaling
 * and the default filter quality. When a composition trace is running, the work is wrapped in a
 * start and end trace event.
 */
package app.image;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.coil.ImageLoader;
import app.coil.ImageLoaderRegistry;
import app.content.io.LambdaSwitch;

public abstract class AsyncImageKt {
    public static final Painter2 rememberAsyncImagePainter(Object data, Composer composer, int i) {
        LambdaSwitch lambdaSwitch = Painter2.placeholder;
        ContentScale contentScaleFit = ContentScale.Companion.getFit();
        int defaultFilterQuality = DrawScope.Companion.getDefaultFilterQuality_f_v9h1I();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1093003120, i, -1, "coil3.compose.rememberAsyncImagePainter (SingletonAsyncImagePainter.kt:76)");
        }
        // The loader comes from the context read from the local composition, so each call site
        // uses whatever context its composition provides.
        ImageLoader imageLoader = ImageLoaderRegistry.get(composer.consume(AndroidCompositionLocals_androidKt.getLocalContext()));
        // The caller's change flags are shifted left three bits and masked in groups, so their
        // bits sit in the positions rememberPainter expects; the low bits 0xe of the data argument
        // stay unshifted.
        int shifted = i << 3;
        Painter2 painter = Painter3.rememberPainter(data, imageLoader, lambdaSwitch, null, contentScaleFit, defaultFilterQuality, composer,
                i & 0xe | shifted & 0x380 | shifted & 0x1c00 | 0xe000 & shifted | shifted & 0x70000);
        // The end event is emitted under the same check as the start event, so trace events stay
        // paired.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return painter;
    }
}
