/*
 * Stateless singleton with type-only equality and a constant hashCode; toString returns the bare
 * class name.
 */
package app.search2;

import app.util2.CommonUtils;

public final class ShowSort extends CommonUtils {
    public static final ShowSort INSTANCE = new ShowSort();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ShowSort;
    }

    public final int hashCode() {
        return -1948654252;
    }

    public final String toString() {
        return "ShowSort";
    }
}
