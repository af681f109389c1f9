/*
 * A stateless event value: every DetailChannelEvent equals every other, hashCode returns one fixed
 * constant, and toString gives "DetailChannel". INSTANCE is the shared copy, and the constructor
 * passes 0 to the base constructor.
 */
package app.channel.events;

import app.core.base.CommonUtils;

public final class DetailChannelEvent extends CommonUtils {
    public static final DetailChannelEvent INSTANCE = new DetailChannelEvent();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DetailChannelEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 982402833;
    }

    @Override
    public final String toString() {
        return "DetailChannel";
    }

    public DetailChannelEvent() {
        super(0);
    }
}
