/*
 * Memberless intent that PlayerClickHandler sends to PreviewAudioViewModel for both action 0 and
 * action 7.
 */
package app.preview.audio;


public final class OnShareClick extends PreviewAudioIntent {
    public static final OnShareClick instance = new OnShareClick();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof OnShareClick;
    }

    @Override
    public final int hashCode() {
        // Constant hash, matching equals, which checks only the type.
        return 372647840;
    }

    @Override
    public final String toString() {
        return "OnShareClick";
    }
}
