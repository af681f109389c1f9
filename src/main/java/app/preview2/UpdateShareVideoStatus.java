package app.preview2;

import app.nav.base.CommonUtils;
import unnamed.ComposeHelperKt;

/**
 * Immutable value saying whether the video is being shared, with equality, hashing and text based
 * on that one flag.
 */
public final class UpdateShareVideoStatus extends CommonUtils {

    public final boolean isShareVideo;

    public UpdateShareVideoStatus(boolean isShareVideo) {
        this.isShareVideo = isShareVideo;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UpdateShareVideoStatus)) return false;
        UpdateShareVideoStatus that = (UpdateShareVideoStatus) other;
        return isShareVideo == that.isShareVideo;
    }

    public final int hashCode() {
        // 1231 and 1237 follow Boolean.hashCode, so equal objects always produce equal hashes.
        return isShareVideo ? 1231 : 1237;
    }

    public final String toString() {
        StringBuilder res = new StringBuilder("UpdateShareVideoStatus(isShareVideo=");
        return ComposeHelperKt.appendBooleanString(res, isShareVideo, ")");
    }
}
