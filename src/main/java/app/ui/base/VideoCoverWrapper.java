/*
 * Restarts ImageLoad.showVideoCover when mode is 0 and ImageLoad.showLandscapeVideoCover for any
 * other mode. Either way it passes the same URL, label, header map, modifier and sizes.
 */
package app.ui.base;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Recomposition restart lambda; the mode selects portrait or landscape video cover.
public final class VideoCoverWrapper implements Function2 {
    public final int mode;
    public final String url;
    public final String label;
    public final Map headers;
    /**
     * Typed as Modifier.Companion, so only the bare companion modifier can be stored here, not a
     * chained one.
     */
    public final Modifier.Companion modifier;
    public final int width;
    public final int height;
    public final int baseFlags;

    public VideoCoverWrapper(String url, String label, Map headers, Modifier.Companion modifier, int width, int height, int baseFlags, int mode) {
        this.mode = mode;
        this.url = url;
        this.label = label;
        this.headers = headers;
        this.modifier = modifier;
        this.width = width;
        this.height = height;
        this.baseFlags = baseFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Only 0 selects showVideoCover; 1 or any other value, such as 5, falls to the landscape
        // call.
        switch (mode) {
            case 0:
                ((Integer) p2).intValue();
                ImageLoad.showVideoCover(url, label, headers, modifier, width, height, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(baseFlags | 1), 0);
                return Unit.INSTANCE;
            default:
                ((Integer) p2).intValue();
                // Same arguments and forced flag as the mode 0 branch; the trailing 0 is fixed in
                // both.
                ImageLoad.showLandscapeVideoCover(url, label, headers, modifier, width, height, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(baseFlags | 1), 0);
                return Unit.INSTANCE;
        }
    }
}
