/*
 * Stateless marker event in the MainScreenCallbacks family that DialogEventLambda sends when the
 * clipboard join dialog's close action fires. All instances compare equal and hash to one
 * constant.
 */
package app.main;

import app.navigation.MainScreenCallbacks;

public final class ChannelJoinCloseEvent extends MainScreenCallbacks {
    public static final ChannelJoinCloseEvent instance = new ChannelJoinCloseEvent();


    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality depends only on the class, since the event carries no data.
        if (!(other instanceof ChannelJoinCloseEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1549143218;
    }

    @Override
    public final String toString() {
        return "ChannelJoinClose";
    }
}
