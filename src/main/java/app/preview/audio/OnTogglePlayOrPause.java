/*
 * Memberless intent that PlayerClickHandler action 6 sends to PreviewAudioViewModel after logging
 * onPlayPauseClick.
 */
package app.preview.audio;


public final class OnTogglePlayOrPause extends PreviewAudioIntent {
    public static final OnTogglePlayOrPause instance = new OnTogglePlayOrPause();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The type check alone decides equality, so every instance equals the singleton.
        return obj instanceof OnTogglePlayOrPause;
    }

    @Override
    public final int hashCode() {
        return 2094480756;
    }

    @Override
    public final String toString() {
        return "OnTogglePlayOrPause";
    }
}
