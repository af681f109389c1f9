/*
 * UI intent with no payload. Any DeleteChannelFiles equals any other, and the public instance lets
 * callers reuse one object instead of allocating.
 */
package app.channel.detail;

import mvi.UiIntent;

public final class DeleteChannelFiles implements UiIntent {
    public static final DeleteChannelFiles instance = new DeleteChannelFiles();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeleteChannelFiles)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A fixed value keeps hashing in line with equals.
        return 1769648003;
    }

    @Override
    public final String toString() {
        return "DeleteChannelFiles";
    }
}
