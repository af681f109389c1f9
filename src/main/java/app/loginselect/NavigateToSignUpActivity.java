package app.loginselect;

import app.webview.TypefaceLoader;

/**
 * Stateless intent. Any two instances are equal and hash alike, so equals holds even for instances
 * other than INSTANCE.
 */
public final class NavigateToSignUpActivity extends TypefaceLoader {
    public static final NavigateToSignUpActivity INSTANCE = new NavigateToSignUpActivity();

    public NavigateToSignUpActivity() {
        super(0);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NavigateToSignUpActivity)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -1678574191;
    }

    @Override
    public String toString() {
        return "NavigateToSignUpActivity";
    }
}
