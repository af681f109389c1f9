package app.directory3;

import app.util2.CommonUtils;

/**
 * Field-free value whose instances all compare equal; the fixed text and hash 1237 match a
 * visibility flag of false.
 */
public final class UpdateSetCompressPasswordDialogVisible extends CommonUtils {

    public String toString() {
        return "UpdateSetCompressPasswordDialogVisible(isVisible=false)";
    }

    public int hashCode() {
        return 1237;
    }

    public boolean equals(Object other) {
        return this == other || (other instanceof UpdateSetCompressPasswordDialogVisible);
    }
}
