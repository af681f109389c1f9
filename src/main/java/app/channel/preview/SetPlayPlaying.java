/*
 * Intent carrying a playing flag. Instances are equal when the flags match, and they hash with the
 * Boolean.hashCode values, 1231 for true and 1237 for false.
 */
package app.channel.preview;

import unnamed.ComposeHelperKt;
import base.AppContextHolder;

public final class SetPlayPlaying extends AppContextHolder {
    public final boolean isPlaying;

    public SetPlayPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SetPlayPlaying)) {
            return false;
        }
        SetPlayPlaying other = (SetPlayPlaying) o;
        return isPlaying == other.isPlaying;
    }

    @Override
    public final int hashCode() {
        return isPlaying ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        // Text form, e.g. SetPlayPlaying(isPlaying=true), built through a shared helper.
        return ComposeHelperKt.appendBoolean(new StringBuilder("SetPlayPlaying(isPlaying="), isPlaying, ")");
    }
}
