/*
 * A stateless event value: every NavigateToWebEvent2 equals every other, and all share one fixed
 * hash. toString gives "NavigateToWebActivity", which is not the class name.
 */
package app.directory;

import app.nav.base.CommonUtils;

public final class NavigateToWebEvent2 extends CommonUtils {
    /**
     * This is the shared instance. The implicit public constructor allows more instances, but they
     * all compare equal to this one.
     */
    public static final NavigateToWebEvent2 INSTANCE = new NavigateToWebEvent2();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavigateToWebEvent2)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 642738502;
    }

    @Override
    public final String toString() {
        return "NavigateToWebActivity";
    }
}
