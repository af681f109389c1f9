/*
 * Immutable intent carrying a track index for PreviewAudioViewModel, with equality, hashing and
 * text driven by that one int; any int, negatives included, is stored as given.
 */
package app.preview.audio;

import unnamed.ToStringHelper;

public final class SetPlayTrackIndex extends PreviewAudioIntent {

    public final int index;

    public SetPlayTrackIndex(int index) {
        this.index = index;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetPlayTrackIndex)) {
            return false;
        }
        return this.index == ((SetPlayTrackIndex) obj).index;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so index 3 hashes to 3.
        return Integer.hashCode(this.index);
    }

    @Override
    public final String toString() {
        return ToStringHelper.buildWithInt(new StringBuilder("SetPlayTrackIndex(index="), this.index, ")");
    }
}
