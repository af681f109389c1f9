/*
 * Value with a private boolean that the sole constructor fixes at false, so every instance equals
 * every other and hashes the same.
 */
package app.search2;

import app.util2.CommonUtils;

public final class UpdateOperationAddDialogVisible extends CommonUtils {
    private final boolean isShow;

    /**
     * SearchClickHandler case 21 sends a fresh instance built here.
     */
    public UpdateOperationAddDialogVisible() {
        this.isShow = false;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof UpdateOperationAddDialogVisible) && this.isShow == ((UpdateOperationAddDialogVisible) obj).isShow;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.isShow);
    }

    public final String toString() {
        return "UpdateOperationAddDialogVisible(isShow=" + this.isShow + ")";
    }
}
