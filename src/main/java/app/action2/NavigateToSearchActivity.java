/*
 * A stateless UI intent exposed as a shared instance. Equality depends only on the class, so a
 * newly constructed object still equals INSTANCE.
 */
package app.action2;

import mvi.UiIntent;

public final class NavigateToSearchActivity implements UiIntent {
    public static final NavigateToSearchActivity INSTANCE = new NavigateToSearchActivity();

    public NavigateToSearchActivity() {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavigateToSearchActivity)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The constant hash keeps hashCode consistent with the class-only equality.
        return 167763475;
    }

    @Override
    public String toString() {
        return "NavigateToSearchActivity";
    }
}
