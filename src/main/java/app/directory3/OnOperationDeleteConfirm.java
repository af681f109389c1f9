/*
 * Marker object with no fields, used via its INSTANCE; type alone decides equality and a fixed
 * constant serves as its hash.
 */
package app.directory3;

import app.util2.CommonUtils;

public final class OnOperationDeleteConfirm extends CommonUtils {
    public static final OnOperationDeleteConfirm INSTANCE = new OnOperationDeleteConfirm();

    public String toString() {
        return "OnOperationDeleteConfirm";
    }

    public int hashCode() {
        return 1827051231;
    }

    public boolean equals(Object other) {
        return this == other || (other instanceof OnOperationDeleteConfirm);
    }
}
