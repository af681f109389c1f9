/*
 * Stateless intent asking the main "me" view model to open the subscription screen.
 * ActionDispatcher2 sends INSTANCE from its default branch.
 */
package app.mainme;

public final class NavigationToSubscription extends MainMeInternalIntent {
    public static final NavigationToSubscription INSTANCE = new NavigationToSubscription();

    @Override
    public boolean equals(Object obj) {
        // Any NavigationToSubscription compares equal; null does not.
        if (this != obj) {
            return (obj instanceof NavigationToSubscription) && true;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -528896066;
    }

    @Override
    public String toString() {
        return "NavigationToSubscription";
    }
}
