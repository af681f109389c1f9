/*
 * Stateless singleton value sent by SearchClickHandler case 15; type-only equality with a fixed
 * hashCode constant, and toString gives the bare class name.
 */
package app.search2;

import app.util2.CommonUtils;

public final class HideSort extends CommonUtils {
    public static final HideSort INSTANCE = new HideSort();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof HideSort;
    }

    public final int hashCode() {
        return 911228185;
    }

    public final String toString() {
        return "HideSort";
    }
}
