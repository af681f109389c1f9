/*
 * Re-runs ImageLoad.showNetworkImageWithHeaders with a stored URL, label, header map, modifier,
 * sizes, alignment and ContentScale whenever Compose restarts the scope. The Composer arrives as
 * the first invoke argument.
 */
package app.ui.base;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Recomposition restart lambda: re-invokes the composable with the captured arguments.
public final class ImageWrapper implements Function2 {
    public final String url;
    public final String label;
    /**
     * Stored as the reference passed in; every restart passes that same map on.
     */
    public final Map headers;
    public final Modifier modifier;
    public final int width;
    public final int height;
    public final int alignment;
    public final ContentScale contentScale;
    public final int baseFlags;

    public ImageWrapper(String url, String label, Map headers, Modifier modifier, int width, int height, int alignment, ContentScale contentScale, int baseFlags) {
        this.url = url;
        this.label = label;
        this.headers = headers;
        this.modifier = modifier;
        this.width = width;
        this.height = height;
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.baseFlags = baseFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((Integer) p2).intValue();
        // ORing 1 into baseFlags forces the image call to execute rather than be skipped. The
        // final 0 is a fixed extra argument.
        ImageLoad.showNetworkImageWithHeaders(url, label, headers, modifier, width, height, alignment, contentScale, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(baseFlags | 1), 0);
        return Unit.INSTANCE;
    }
}
