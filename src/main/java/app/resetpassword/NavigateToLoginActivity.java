package app.resetpassword;

import app.ui.compose.EmojiLoadCallback;

/**
 * Stateless navigation event singleton. equals accepts any instance of this class and hashCode is
 * constant, so every instance acts as the same event.
 */
public final class NavigateToLoginActivity extends EmojiLoadCallback {

    public static final NavigateToLoginActivity instance = new NavigateToLoginActivity();

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NavigateToLoginActivity)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return -278780488;
    }

    public String toString() {
        return "NavigateToLoginActivity";
    }
}
