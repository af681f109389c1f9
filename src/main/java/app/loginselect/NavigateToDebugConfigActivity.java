/*
 * Stateless LoginSelectIntent singleton with type-based equality: every
 * NavigateToDebugConfigActivity equals every other and all return the same constant hash code, so
 * instances are interchangeable as map keys or in comparisons.
 */
package app.loginselect;

public final class NavigateToDebugConfigActivity extends LoginSelectIntent {
    public static final NavigateToDebugConfigActivity INSTANCE = new NavigateToDebugConfigActivity();

    public NavigateToDebugConfigActivity() {
        super(0);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NavigateToDebugConfigActivity)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 1834092218;
    }

    @Override
    public String toString() {
        return "NavigateToDebugConfigActivity";
    }
}
