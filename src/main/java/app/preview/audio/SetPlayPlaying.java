/*
 * Immutable intent carrying one playing flag for PreviewAudioViewModel; two instances are equal
 * exactly when their flags match.
 */
package app.preview.audio;

import unnamed.ToStringHelper;

public final class SetPlayPlaying extends PreviewAudioIntent {

    public final boolean isPlaying;

    public SetPlayPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetPlayPlaying)) {
            return false;
        }
        return this.isPlaying == ((SetPlayPlaying) obj).isPlaying;
    }

    @Override
    public final int hashCode() {
        // Same values Boolean.hashCode uses, 1231 for true and 1237 for false, so equal flags hash
        // equally.
        return this.isPlaying ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return ToStringHelper.buildWithBoolean(new StringBuilder("SetPlayPlaying(isPlaying="), this.isPlaying, ")");
    }
}
