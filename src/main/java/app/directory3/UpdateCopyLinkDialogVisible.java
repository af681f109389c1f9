/*
 * Field-less message that DispatchAction builds anew at indexes 27 and 28; all instances are
 * equal, and the hash 1237 equals Boolean.hashCode(false), matching toString.
 */
package app.directory3;

import app.util2.CommonUtils;

public final class UpdateCopyLinkDialogVisible extends CommonUtils {

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UpdateCopyLinkDialogVisible)) return false;
        ((UpdateCopyLinkDialogVisible) other).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        return 1237;
    }

    @Override
    public final String toString() {
        return "UpdateCopyLinkDialogVisible(isVisible=false)";
    }
}
