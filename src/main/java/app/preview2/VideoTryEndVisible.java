package app.preview2;

import app.nav.base.CommonUtils;
import unnamed.ComposeHelperKt;

/**
 * Immutable value saying whether the try-end view is visible; PreviewItemAction sends it with
 * false before asking to save an item.
 */
public final class VideoTryEndVisible extends CommonUtils {

    public final boolean isVisible;

    public VideoTryEndVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VideoTryEndVisible)) return false;
        VideoTryEndVisible that = (VideoTryEndVisible) other;
        return isVisible == that.isVisible;
    }

    public final int hashCode() {
        // Same constants as Boolean.hashCode: 1231 for true and 1237 for false.
        return isVisible ? 1231 : 1237;
    }

    public final String toString() {
        StringBuilder res = new StringBuilder("VideoTryEndVisible(isVisible=");
        return ComposeHelperKt.appendBooleanString(res, isVisible, ")");
    }
}
