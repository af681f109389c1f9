/*
 * Immutable intent carrying the isSpeedShow flag; PlayerClickHandler action 2 sends it to
 * PreviewAudioViewModel with false.
 */
package app.preview.audio;

import unnamed.ToStringHelper;

public final class UpdateSpeedVisible extends PreviewAudioIntent {

    public final boolean isSpeedShow;

    public UpdateSpeedVisible(boolean isSpeedShow) {
        this.isSpeedShow = isSpeedShow;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateSpeedVisible)) {
            return false;
        }
        // Equality rests on the flag alone, so new UpdateSpeedVisible(false) equals any other
        // instance holding false.
        return this.isSpeedShow == ((UpdateSpeedVisible) obj).isSpeedShow;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode values: 1231 for true, 1237 for false.
        return this.isSpeedShow ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return ToStringHelper.buildWithBoolean(new StringBuilder("UpdateSpeedVisible(isSpeedShow="), this.isSpeedShow, ")");
    }
}
