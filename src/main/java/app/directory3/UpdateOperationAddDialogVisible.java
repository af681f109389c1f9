/*
 * Has no fields; equality is a type check, and its text and hash 1237 stand for a visibility flag
 * of false.
 */
package app.directory3;

import app.util2.CommonUtils;

public final class UpdateOperationAddDialogVisible extends CommonUtils {

    public String toString() {
        return "UpdateOperationAddDialogVisible(isVisible=false)";
    }

    public int hashCode() {
        return 1237;
    }

    public boolean equals(Object other) {
        return this == other || (other instanceof UpdateOperationAddDialogVisible);
    }
}
