/*
 * Intent carrying a speed visibility flag; the action lambda sends it with false for index 5.
 * Equality compares the flag alone.
 */
package app.channel.preview;

import unnamed.ComposeHelperKt;
import base.AppContextHolder;

public final class UpdateSpeedVisible extends AppContextHolder {
    public final boolean isSpeedShow;

    public UpdateSpeedVisible(boolean isSpeedShow) {
        this.isSpeedShow = isSpeedShow;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UpdateSpeedVisible)) {
            return false;
        }
        UpdateSpeedVisible other = (UpdateSpeedVisible) o;
        return isSpeedShow == other.isSpeedShow;
    }

    @Override
    public final int hashCode() {
        // Uses the Boolean.hashCode values, 1231 when shown and 1237 when hidden, so equal intents
        // hash alike.
        return isSpeedShow ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return ComposeHelperKt.appendBoolean(new StringBuilder("UpdateSpeedVisible(isSpeedShow="), isSpeedShow, ")");
    }
}
