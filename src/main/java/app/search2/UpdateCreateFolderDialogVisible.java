/*
 * Immutable value carrying one boolean chosen by the caller; equality and hashCode depend only on
 * that flag, so two instances with the same flag compare equal.
 */
package app.search2;

import app.util2.CommonUtils;
import unnamed.ComposeHelperKt;

public final class UpdateCreateFolderDialogVisible extends CommonUtils {
    /**
     * SearchClickHandler passes false here from its case 12.
     */
    public final boolean isShow;

    public UpdateCreateFolderDialogVisible(boolean z) {
        this.isShow = z;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof UpdateCreateFolderDialogVisible) && this.isShow == ((UpdateCreateFolderDialogVisible) obj).isShow;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.isShow);
    }

    public final String toString() {
        return ComposeHelperKt.appendBooleanString(new StringBuilder("UpdateCreateFolderDialogVisible(isShow="), this.isShow, ")");
    }
}
