/*
 * Declares a static composition local for the image loader. Its default comes from a
 * LazyDefaultsSupplier constructed with 10, and a newly provided value recomposes the whole
 * subtree below it.
 */
package app.image;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import app.scanner.ui.LazyDefaultsSupplier;

public abstract class ImageCompositionLocals {
    public static final ProvidableCompositionLocal LocalImageLoader = CompositionLocalKt.staticCompositionLocalOf(new LazyDefaultsSupplier(10));
}
