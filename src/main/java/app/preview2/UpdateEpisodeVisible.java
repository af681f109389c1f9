package app.preview2;

import app.nav.base.CommonUtils;
import unnamed.ComposeHelperKt;

/**
 * Immutable value saying whether the episode panel should be shown; PlayerActionCallback sends it
 * with true for kind 11 and false for kind 12.
 */
public final class UpdateEpisodeVisible extends CommonUtils {

    public final boolean isEpisodeVisible;

    public UpdateEpisodeVisible(boolean isEpisodeVisible) {
        this.isEpisodeVisible = isEpisodeVisible;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UpdateEpisodeVisible)) return false;
        UpdateEpisodeVisible that = (UpdateEpisodeVisible) other;
        return isEpisodeVisible == that.isEpisodeVisible;
    }

    public final int hashCode() {
        // Values are those of Boolean.hashCode, so hashing agrees with the boolean equality check.
        return isEpisodeVisible ? 1231 : 1237;
    }

    public final String toString() {
        StringBuilder res = new StringBuilder("UpdateEpisodeVisible(isEpisodeVisible=");
        return ComposeHelperKt.appendBooleanString(res, isEpisodeVisible, ")");
    }
}
