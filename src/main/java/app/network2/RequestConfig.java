/*
 * Builds two CallbackAdapter values at class load, one from a 4096 by 4096 pixel size and one from
 * FALSE. Also provides a helper that puts a cache-control value into an image request builder's
 * extras.
 */
package app.network2;

import a7.CacheControl;
import eo.DocumentScannerLauncher;
import app.ads5.CallbackAdapter;
import measure.Pixels;
import measure.Size2;

public abstract class RequestConfig {
    public static final CallbackAdapter primaryCache;
    public static final CallbackAdapter fallbackCache;

    static {
        // Each dimension is checked by validate before it is wrapped in Pixels.
        DocumentScannerLauncher.validate(4096);
        Pixels width = new Pixels(4096);
        DocumentScannerLauncher.validate(4096);
        Pixels height = new Pixels(4096);
        Size2 size = new Size2(width, height);
        primaryCache = new CallbackAdapter(size, 21);
        fallbackCache = new CallbackAdapter(Boolean.FALSE, 21);
    }

    public static final void configure(ImageRequestBuilder configure) {
        CallbackAdapter defaultKey = RequestTask1.DEFAULT_KEY;
        CacheControl.Value value = new CacheControl.Value(200, 2);
        configure.getExtras().set(RequestTask1.CACHE_CONTROL, value);
    }
}
