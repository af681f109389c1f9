/*
 * UI intent with no payload. Each RefreshChannelList equals any other, so the shared instance can
 * be passed to the handler repeatedly.
 */
package app.channel.detail;

import mvi.UiIntent;

public final class RefreshChannelList implements UiIntent {
    public static final RefreshChannelList instance = new RefreshChannelList();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RefreshChannelList)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is fixed, matching equality by type.
        return -810435222;
    }

    @Override
    public final String toString() {
        return "RefreshChannelList";
    }
}
