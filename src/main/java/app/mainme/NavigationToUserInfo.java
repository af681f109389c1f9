/*
 * Stateless intent asking the main "me" view model to open user info. ActionDispatcher2 sends
 * INSTANCE for cases 0 to 2.
 */
package app.mainme;

public final class NavigationToUserInfo extends MainMeInternalIntent {
    public static final NavigationToUserInfo INSTANCE = new NavigationToUserInfo();

    @Override
    public boolean equals(Object obj) {
        // Equal to every NavigationToUserInfo, never to null.
        if (this != obj) {
            return (obj instanceof NavigationToUserInfo) && true;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -1511344582;
    }

    @Override
    public String toString() {
        return "NavigationToUserInfo";
    }
}
