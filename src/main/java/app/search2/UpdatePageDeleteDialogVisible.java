/*
 * Value whose private flag is always false, so all instances are equal and share one hash.
 */
package app.search2;

import app.util2.CommonUtils;

public final class UpdatePageDeleteDialogVisible extends CommonUtils {
    private final boolean isShow;

    /**
     * SearchClickHandler sends a new instance from case 20 and, right after DeleteChannelFiles,
     * from case 19.
     */
    public UpdatePageDeleteDialogVisible() {
        this.isShow = false;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof UpdatePageDeleteDialogVisible) && this.isShow == ((UpdatePageDeleteDialogVisible) obj).isShow;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.isShow);
    }

    public final String toString() {
        return "UpdatePageDeleteDialogVisible(isShow=" + this.isShow + ")";
    }
}
