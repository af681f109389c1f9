/*
 * Declares a static composition local for image configuration. Its default comes from a
 * LazyDefaultsSupplier constructed with 11, and a newly provided value recomposes the whole
 * subtree below it.
 */
package app.image;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import app.scanner.ui.LazyDefaultsSupplier;

public abstract class ImageCompositionLocals2 {
    public static final ProvidableCompositionLocal LocalImageConfig = CompositionLocalKt.staticCompositionLocalOf(new LazyDefaultsSupplier(11));
}
