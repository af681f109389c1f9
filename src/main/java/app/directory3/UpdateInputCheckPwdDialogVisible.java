/*
 * Field-free value: any instance equals any other, and toString and hash 1237 correspond to a
 * false visibility flag.
 */
package app.directory3;

import app.util2.CommonUtils;

public final class UpdateInputCheckPwdDialogVisible extends CommonUtils {

    public String toString() {
        return "UpdateInputCheckPwdDialogVisible(isVisible=false)";
    }

    public int hashCode() {
        return 1237;
    }

    public boolean equals(Object other) {
        return this == other || (other instanceof UpdateInputCheckPwdDialogVisible);
    }
}
