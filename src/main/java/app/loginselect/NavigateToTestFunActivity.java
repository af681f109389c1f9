/*
 * Stateless LoginSelectIntent singleton; since it carries no fields, equality is decided by type
 * only, the hash code is a fixed constant, and toString prints just the class name.
 */
package app.loginselect;

public final class NavigateToTestFunActivity extends LoginSelectIntent {
    public static final NavigateToTestFunActivity INSTANCE = new NavigateToTestFunActivity();

    public NavigateToTestFunActivity() {
        super(0);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NavigateToTestFunActivity)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -267297326;
    }

    @Override
    public String toString() {
        return "NavigateToTestFunActivity";
    }
}
