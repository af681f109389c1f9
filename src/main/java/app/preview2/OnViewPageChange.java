/*
 * Immutable value holding the current page index, extending CommonUtils rather than PlayerEvent,
 * with equality and hashing on that index.
 */
package app.preview2;

import app.nav.base.CommonUtils;
import unnamed.ComposeHelperKt;

public final class OnViewPageChange extends CommonUtils {

    public final int currentPage;

    public OnViewPageChange(int currentPage) {
        this.currentPage = currentPage;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OnViewPageChange)) return false;
        OnViewPageChange that = (OnViewPageChange) other;
        return currentPage == that.currentPage;
    }

    public final int hashCode() {
        // Integer.hashCode returns the int itself, so page 3 hashes to 3 and negative pages hash
        // to their own value.
        return Integer.hashCode(currentPage);
    }

    public final String toString() {
        StringBuilder res = new StringBuilder("OnViewPageChange(currentPage=");
        return ComposeHelperKt.appendIntString(res, currentPage, ")");
    }
}
