/*
 * Memberless intent that PlayerClickHandler sends for any action code outside 0 to 7, through its
 * static instance.
 */
package app.preview.audio;


public final class OnRestartPlayClick extends PreviewAudioIntent {
    public static final OnRestartPlayClick instance = new OnRestartPlayClick();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof OnRestartPlayClick;
    }

    @Override
    public final int hashCode() {
        // Fixed hash, consistent with the type-only equality above.
        return -818383140;
    }

    @Override
    public final String toString() {
        return "OnRestartPlayClick";
    }
}
