package app.loginselect;

import app.webview.TypefaceLoader;

/**
 * Stateless intent. Every instance equals every other and all share one hash, so compare with
 * equals rather than identity.
 */
public final class NavigateToLoginActivity extends TypefaceLoader {
    public static final NavigateToLoginActivity INSTANCE = new NavigateToLoginActivity();

    public NavigateToLoginActivity() {
        super(0);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NavigateToLoginActivity)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 137039662;
    }

    @Override
    public String toString() {
        return "NavigateToLoginActivity";
    }
}
