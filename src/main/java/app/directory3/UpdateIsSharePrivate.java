/*
 * Immutable value holding a single share-private flag, read directly from its public final field
 * since no getter exists.
 */
package app.directory3;

import app.util2.CommonUtils;
import unnamed.ComposeHelperKt;

public final class UpdateIsSharePrivate extends CommonUtils {
    public final boolean isSharePrivate;

    public UpdateIsSharePrivate(boolean isSharePrivate) {
        this.isSharePrivate = isSharePrivate;
    }

    public String toString() {
        // The text is built by a ComposeHelperKt helper from the prefix, the flag and a closing
        // parenthesis.
        return ComposeHelperKt.appendBooleanString(new StringBuilder("UpdateIsSharePrivate(isSharePrivate="), this.isSharePrivate, ")");
    }

    public int hashCode() {
        // 1231 for true and 1237 for false, the Boolean.hashCode values, so equal flags always
        // hash equally.
        return this.isSharePrivate ? 1231 : 1237;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UpdateIsSharePrivate)) {
            return false;
        }
        UpdateIsSharePrivate op = (UpdateIsSharePrivate) other;
        return this.isSharePrivate == op.isSharePrivate;
    }
}
