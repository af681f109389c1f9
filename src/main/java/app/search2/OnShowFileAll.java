/*
 * Stateless singleton value sent by SearchClickHandler case 0; equals checks only the type, so
 * hashCode returns one fixed constant.
 */
package app.search2;

import app.util2.CommonUtils;

public final class OnShowFileAll extends CommonUtils {
    public static final OnShowFileAll INSTANCE = new OnShowFileAll();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof OnShowFileAll;
    }

    public final int hashCode() {
        return 1979697648;
    }

    public final String toString() {
        return "OnShowFileAll";
    }
}
