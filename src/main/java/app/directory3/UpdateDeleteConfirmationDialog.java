/*
 * Carries no field; all instances are equal, and its fixed text and hash 1237 match a false
 * visibility flag.
 */
package app.directory3;

import app.util2.CommonUtils;

public final class UpdateDeleteConfirmationDialog extends CommonUtils {

    public String toString() {
        return "UpdateDeleteConfirmationDialog(isVisible=false)";
    }

    public int hashCode() {
        return 1237;
    }

    public boolean equals(Object other) {
        return this == other || (other instanceof UpdateDeleteConfirmationDialog);
    }
}
