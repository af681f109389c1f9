/*
 * Stateless marker event in the MainScreenCallbacks family that DialogEventLambda sends when the
 * subscription dialog reports completion. All instances compare equal.
 */
package app.main;

import app.navigation.MainScreenCallbacks;

public final class FinishedSubscriptionEvent extends MainScreenCallbacks {
    public static final FinishedSubscriptionEvent instance = new FinishedSubscriptionEvent();


    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FinishedSubscriptionEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash keeps hashing consistent with the class-only equals.
        return -565499054;
    }

    @Override
    public final String toString() {
        return "FinishedSubscription";
    }
}
