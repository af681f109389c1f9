/*
 * Intent carrying a dragging flag; the action lambda sends it with false for index 6. Equality
 * compares the flag, and the hash follows Boolean.hashCode: 1231 for true, 1237 for false.
 */
package app.channel.preview;

import unnamed.ComposeHelperKt;
import base.AppContextHolder;

public final class SetPlayerDragging extends AppContextHolder {
    public final boolean isDragging;

    public SetPlayerDragging(boolean isDragging) {
        this.isDragging = isDragging;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SetPlayerDragging)) {
            return false;
        }
        SetPlayerDragging other = (SetPlayerDragging) o;
        return isDragging == other.isDragging;
    }

    @Override
    public final int hashCode() {
        return isDragging ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        // Text form, e.g. SetPlayerDragging(isDragging=false).
        return ComposeHelperKt.appendBoolean(new StringBuilder("SetPlayerDragging(isDragging="), isDragging, ")");
    }
}
