/*
 * Singleton event with no data. equals is true for any instance of its class and hashCode returns
 * one constant, so a map treats every instance as one key.
 */
package app.subscription;

import w.AppContextHolder;

public final class NavigateToMainMeEvent extends AppContextHolder {
    public static final NavigateToMainMeEvent INSTANCE = new NavigateToMainMeEvent();

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof NavigateToMainMeEvent;
    }

    public int hashCode() {
        return 444580338;
    }

    public String toString() {
        return "NavigationToMainMe";
    }
}
