/*
 * An event value that carries the wanted visibility of the share promote dialog. Equality and
 * hashing depend only on that flag.
 */
package app.directory;

import app.nav.base.CommonUtils;

import unnamed.ComposeHelperKt;

public final class SharePromoteDialogVisibleChange extends CommonUtils {
    public final boolean isVisible;

    public SharePromoteDialogVisibleChange(boolean isVisible) {
        this.isVisible = isVisible;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SharePromoteDialogVisibleChange)) {
            return false;
        }
        SharePromoteDialogVisibleChange sharePromoteDialogVisibleChange = (SharePromoteDialogVisibleChange) obj;
        return this.isVisible == sharePromoteDialogVisibleChange.isVisible;
    }

    @Override
    public final int hashCode() {
        // Returns 1231 for true and 1237 for false, the same values Boolean.hashCode uses, so
        // equal objects hash alike.
        return this.isVisible ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        // The printed label starts with UpdateSharePromoteDialogVisible rather than the class
        // name, so log output shows that text.
        return ComposeHelperKt.appendBooleanString(new StringBuilder("UpdateSharePromoteDialogVisible(isVisible="), this.isVisible, ")");
    }
}
