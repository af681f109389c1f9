/*
 * Memberless intent that PlayerClickHandler action 1 sends to PreviewAudioViewModel after logging
 * the current play model.
 */
package app.preview.audio;


public final class OnPlayModeClick extends PreviewAudioIntent {
    public static final OnPlayModeClick instance = new OnPlayModeClick();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof OnPlayModeClick;
    }

    @Override
    public final int hashCode() {
        // Constant, so any two instances, equal by type, hash alike.
        return 231733946;
    }

    @Override
    public final String toString() {
        return "OnPlayModeClick";
    }
}
