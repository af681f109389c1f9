/*
 * Stateless UserInfoIntent singleton with no data; equals accepts any NavigateToMain instance, and
 * hashCode and toString return fixed values to match.
 */
package app.userinfo;

public final class NavigateToMain extends UserInfoIntent {
    public static final NavigateToMain INSTANCE = new NavigateToMain();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        return obj instanceof NavigateToMain;
    }

    @Override
    public int hashCode() {
        return 203004888;
    }

    @Override
    public String toString() {
        return "NavigateToMain";
    }
}
