/*
 * Stateless LoginSelectIntent singleton for the Google login step; any two instances compare equal
 * by type alone and share one constant hash code, and toString returns the class name.
 */
package app.loginselect;

public final class NavigateToGoogleLogin extends LoginSelectIntent {
    public static final NavigateToGoogleLogin INSTANCE = new NavigateToGoogleLogin();

    public NavigateToGoogleLogin() {
        super(0);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NavigateToGoogleLogin)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -1252373562;
    }

    @Override
    public String toString() {
        return "NavigateToGoogleLogin";
    }
}
