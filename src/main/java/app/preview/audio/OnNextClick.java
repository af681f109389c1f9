/*
 * Memberless intent that PlayerClickHandler action 5 sends to PreviewAudioViewModel, normally
 * through the shared instance.
 */
package app.preview.audio;


public final class OnNextClick extends PreviewAudioIntent {
    public static final OnNextClick instance = new OnNextClick();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof OnNextClick;
    }

    @Override
    public final int hashCode() {
        // Constant hash, consistent with equals treating all instances as equal.
        return -1093637954;
    }

    @Override
    public final String toString() {
        return "OnNextClick";
    }
}
