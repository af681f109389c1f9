/*
 * Stateless singleton value sent by SearchClickHandler case 9; equals checks only the type, so
 * hashCode returns one fixed constant.
 */
package app.search2;

import app.util2.CommonUtils;

public final class OnTopCloseClick extends CommonUtils {
    public static final OnTopCloseClick INSTANCE = new OnTopCloseClick();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof OnTopCloseClick;
    }

    public final int hashCode() {
        return -211506995;
    }

    public final String toString() {
        return "OnTopCloseClick";
    }
}
