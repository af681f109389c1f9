/*
 * Stateless marker event in the MainScreenCallbacks family that DialogEventLambda sends for the
 * clipboard join dialog's join action, after logging the click. All instances are equal.
 */
package app.main;

import app.navigation.MainScreenCallbacks;

public final class ChannelJoinEvent extends MainScreenCallbacks {
    public static final ChannelJoinEvent instance = new ChannelJoinEvent();


    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChannelJoinEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash keeps hashCode consistent with equals, which accepts any instance.
        return -222500662;
    }

    @Override
    public final String toString() {
        return "ChannelJoin";
    }
}
