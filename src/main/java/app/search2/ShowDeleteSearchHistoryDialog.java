/*
 * Immutable value carrying one boolean; equals and hashCode both use only that flag, so instances
 * with the same flag are interchangeable.
 */
package app.search2;

import app.util2.CommonUtils;
import unnamed.ComposeHelperKt;

public final class ShowDeleteSearchHistoryDialog extends CommonUtils {
    /**
     * SearchClickHandler sets this to true in case 3 and to false in case 7.
     */
    public final boolean isShow;

    public ShowDeleteSearchHistoryDialog(boolean z) {
        this.isShow = z;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ShowDeleteSearchHistoryDialog) && this.isShow == ((ShowDeleteSearchHistoryDialog) obj).isShow;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.isShow);
    }

    public final String toString() {
        return ComposeHelperKt.appendBooleanString(new StringBuilder("ShowDeleteSearchHistoryDialog(isShow="), this.isShow, ")");
    }
}
