/*
 * Stateless UserInfoIntent singleton that EventDispatcher variant 7 passes to handleIntent;
 * equality depends only on the type, so every instance matches INSTANCE and hashes alike.
 */
package app.userinfo;

public final class NavigateToLanguageActivity extends UserInfoIntent {
    public static final NavigateToLanguageActivity INSTANCE = new NavigateToLanguageActivity();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        return obj instanceof NavigateToLanguageActivity;
    }

    @Override
    public int hashCode() {
        return -1664126426;
    }

    @Override
    public String toString() {
        return "NavigateToLanguageActivity";
    }
}
