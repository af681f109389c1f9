/*
 * Intent carrying a track index. Equality compares the index alone, and toString prints it, e.g.
 * SetPlayTrackIndex(index=3).
 */
package app.channel.preview;

import unnamed.ComposeHelperKt;
import base.AppContextHolder;

public final class SetPlayTrackIndex extends AppContextHolder {
    public final int index;

    public SetPlayTrackIndex(int index) {
        this.index = index;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SetPlayTrackIndex)) {
            return false;
        }
        SetPlayTrackIndex other = (SetPlayTrackIndex) o;
        return index == other.index;
    }

    @Override
    public final int hashCode() {
        // The index is its own hash, so index 3 hashes to 3; negative values are kept as given.
        return index;
    }

    @Override
    public final String toString() {
        return ComposeHelperKt.appendInt(new StringBuilder("SetPlayTrackIndex(index="), index, ")");
    }
}
