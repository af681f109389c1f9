/*
 * Field-free marker with a shared INSTANCE; any ClearCheckLinkDialog equals any other and all
 * return the same constant hash.
 */
package app.directory3;

import app.util2.CommonUtils;

public final class ClearCheckLinkDialog extends CommonUtils {
    public static final ClearCheckLinkDialog INSTANCE = new ClearCheckLinkDialog();

    public String toString() {
        return "ClearCheckLinkDialog";
    }

    public int hashCode() {
        return -146397777;
    }

    public boolean equals(Object other) {
        return this == other || (other instanceof ClearCheckLinkDialog);
    }
}
