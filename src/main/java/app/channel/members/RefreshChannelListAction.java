package app.channel.members;

import app.network.MiscUtils;

/**
 * Stateless action with no fields. All instances compare equal, and the constant hashCode keeps
 * equals and hashCode consistent.
 */
public final class RefreshChannelListAction extends MiscUtils {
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
