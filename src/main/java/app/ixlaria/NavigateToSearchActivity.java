package app.ixlaria;

import app.core.base.CommonUtils;

/**
 * Stateless marker intent in the CommonUtils hierarchy, with a public shared INSTANCE. Equality
 * depends on type alone, and hashCode returns one constant so it agrees with equals.
 */
public final class NavigateToSearchActivity extends CommonUtils {
    public static final NavigateToSearchActivity INSTANCE = new NavigateToSearchActivity();

    public NavigateToSearchActivity() {
        super(0);
    }

    @Override
	public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof NavigateToSearchActivity;
    }

    @Override
	public int hashCode() {
        return 816838327;
    }

    @Override
	public String toString() {
        return "NavigateToSearchActivity";
    }
}
