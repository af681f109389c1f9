/*
 * Memberless intent that PlayerClickHandler action 4 sends to PreviewAudioViewModel, reused
 * through the static instance.
 */
package app.preview.audio;


public final class OnPreviousClick extends PreviewAudioIntent {
    public static final OnPreviousClick instance = new OnPreviousClick();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any OnPreviousClick counts as equal, not only the singleton.
        return obj instanceof OnPreviousClick;
    }

    @Override
    public final int hashCode() {
        return -2057683270;
    }

    @Override
    public final String toString() {
        return "OnPreviousClick";
    }
}
