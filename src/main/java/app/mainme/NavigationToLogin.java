/*
 * Stateless navigation intent for the login screen, handled like the other main "me" intents, with
 * INSTANCE as the shared value.
 */
package app.mainme;

public final class NavigationToLogin extends MainMeInternalIntent {
    public static final NavigationToLogin INSTANCE = new NavigationToLogin();

    @Override
    public boolean equals(Object obj) {
        // Matches any NavigationToLogin and never null.
        if (this != obj) {
            return (obj instanceof NavigationToLogin) && true;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -777626648;
    }

    @Override
    public String toString() {
        return "NavigationToLogin";
    }
}
