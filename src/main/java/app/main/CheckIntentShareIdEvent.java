/*
 * Stateless marker event in the MainScreenCallbacks family that DialogEventLambda sends after
 * hiding the share enjoy dialog. Instances are interchangeable because equals accepts any instance
 * of the class.
 */
package app.main;

import app.navigation.MainScreenCallbacks;

public final class CheckIntentShareIdEvent extends MainScreenCallbacks {
    public static final CheckIntentShareIdEvent instance = new CheckIntentShareIdEvent();


    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CheckIntentShareIdEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash agrees with the class-only equality.
        return -598199207;
    }

    @Override
    public final String toString() {
        return "CheckIntentShareId";
    }
}
