/*
 * Payload-free UI intent. Its equals matches any InputChannelData object, which makes the shared
 * instance interchangeable with new ones.
 */
package app.channel.detail;

import mvi.UiIntent;

public final class InputChannelData implements UiIntent {
    public static final InputChannelData instance = new InputChannelData();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InputChannelData)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash never varies, consistent with equals.
        return 502926631;
    }

    @Override
    public final String toString() {
        return "InputChannelData";
    }
}
