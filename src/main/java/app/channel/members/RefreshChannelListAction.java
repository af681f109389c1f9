/*
 * Stateless UiIntent with one shared instance. Equality is decided by class alone and the hash
 * never varies, so any copy matches the shared instance in collections and comparisons.
 */
package app.channel.members;

import mvi.UiIntent;

public final class RefreshChannelListAction implements UiIntent {
    public static final RefreshChannelListAction instance = new RefreshChannelListAction();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RefreshChannelListAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1827598192;
    }

    @Override
    public final String toString() {
        return "RefreshChannelList";
    }
}
