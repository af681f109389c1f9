/*
 * Stateless marker event in the MainScreenCallbacks family, shared through one static instance.
 * Any two instances compare equal, so a separately built one still matches the shared one.
 */
package app.main;

import app.navigation.MainScreenCallbacks;

public final class ActivityOnStartEvent extends MainScreenCallbacks {
    public static final ActivityOnStartEvent instance = new ActivityOnStartEvent();


    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActivityOnStartEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A fixed value, so every instance hashes alike, which matches equals treating all
        // instances as equal.
        return 211651889;
    }

    @Override
    public final String toString() {
        return "ActivityOnStart";
    }
}
