package app.preview2;

import app.nav.base.CommonUtils;
import unnamed.ComposeHelperKt;

/**
 * Immutable value saying whether the speed panel is visible; PlayerActionCallback sends true for
 * kinds 10 and 20 and false for kind 23.
 */
public final class UpdateSpeedVisible extends CommonUtils {

    public final boolean isSpeedVisible;

    public UpdateSpeedVisible(boolean isSpeedVisible) {
        this.isSpeedVisible = isSpeedVisible;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UpdateSpeedVisible)) return false;
        UpdateSpeedVisible that = (UpdateSpeedVisible) other;
        return isSpeedVisible == that.isSpeedVisible;
    }

    public final int hashCode() {
        // Boolean.hashCode values, consistent with equals on the flag.
        return isSpeedVisible ? 1231 : 1237;
    }

    public final String toString() {
        StringBuilder res = new StringBuilder("UpdateSpeedVisible(isSpeedVisible=");
        return ComposeHelperKt.appendBooleanString(res, isSpeedVisible, ")");
    }
}
