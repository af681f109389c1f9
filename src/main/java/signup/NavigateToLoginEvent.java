package signup;

import core.SignUpAction;

/**
 * Event with no state and one shared INSTANCE. Every instance compares equal to every other, so a
 * new instance matches INSTANCE wherever events are compared.
 */
public final class NavigateToLoginEvent extends SignUpAction {

    /**
     * The singleton instance of the navigate-to-login event.
     */
    public static final NavigateToLoginEvent INSTANCE = new NavigateToLoginEvent();

    /**
     * Checks equality between this event and another object.
     *
     * @param  current The object to compare.
     * @return `true` if [current] is a [NavigateToLoginEvent], `false` otherwise.
     */
    @Override
    public final boolean equals(Object current) {
        if (this == current) return true;
        if (!(current instanceof NavigateToLoginEvent)) return false;
        return true;
    }

    /**
     * Returns a constant hash code for the navigation event.
     *
     * @return A predefined hash code.
     */
    @Override
    public final int hashCode() {
        // A fixed value keeps hashCode consistent with equals, since all instances compare equal.
        return -1260233280;
    }

    /**
     * Provides a string representation of the navigation event.
     *
     * @return The string "NavigateToLoginActivity".
     */
    @Override
    public final String toString() {
        return "NavigateToLoginActivity";
    }
}
