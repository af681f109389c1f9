/*
 * Stateless LoginSelectIntent singleton; equals accepts any NavigateToFaceBookSignIn instance and
 * hashCode returns one constant, which keeps the hashes of equal objects equal as Java requires,
 * while toString gives the plain class name.
 */
package app.loginselect;

public final class NavigateToFaceBookSignIn extends LoginSelectIntent {
    public static final NavigateToFaceBookSignIn INSTANCE = new NavigateToFaceBookSignIn();

    public NavigateToFaceBookSignIn() {
        super(0);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NavigateToFaceBookSignIn)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -1201663118;
    }

    @Override
    public String toString() {
        return "NavigateToFaceBookSignIn";
    }
}
