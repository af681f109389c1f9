/*
 * Value whose private flag is always false, so all instances are equal and share one hash.
 */
package app.search2;

import app.util2.CommonUtils;

public final class UpdateRenameFileDialogVisible extends CommonUtils {
    private final boolean isShow;

    /**
     * SearchClickHandler case 18 sends a fresh instance built here each time it runs.
     */
    public UpdateRenameFileDialogVisible() {
        this.isShow = false;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof UpdateRenameFileDialogVisible) && this.isShow == ((UpdateRenameFileDialogVisible) obj).isShow;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.isShow);
    }

    public final String toString() {
        return "UpdateRenameFileDialogVisible(isShow=" + this.isShow + ")";
    }
}
