/*
 * Immutable intent holding whether the player is being dragged; PlayerClickHandler action 3 sends
 * it with false.
 */
package app.preview.audio;

import unnamed.ToStringHelper;

public final class SetPlayerDragging extends PreviewAudioIntent {

    public final boolean isDragging;

    public SetPlayerDragging(boolean isDragging) {
        this.isDragging = isDragging;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetPlayerDragging)) {
            return false;
        }
        // Only the flag is compared, so any two intents holding false are interchangeable.
        return this.isDragging == ((SetPlayerDragging) obj).isDragging;
    }

    @Override
    public final int hashCode() {
        // 1231 for true and 1237 for false, as Boolean.hashCode gives.
        return this.isDragging ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return ToStringHelper.buildWithBoolean(new StringBuilder("SetPlayerDragging(isDragging="), this.isDragging, ")");
    }
}
