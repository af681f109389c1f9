/*
 * Intent saying whether the operation-add dialog should show. ActionDispatcher sends true from
 * cases 1 and 2 and false from case 14. Equality compares only the flag.
 */
package brinevan;

import app.ui.compose.AppUtils;
import unnamed.ComposeHelperKt;

public final class UpdateOperationAddDialogVisible extends AppUtils {

    public final boolean isShow;

    public UpdateOperationAddDialogVisible(boolean isShow) {
        this.isShow = isShow;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateOperationAddDialogVisible)) {
            return false;
        }
        return this.isShow == ((UpdateOperationAddDialogVisible) obj).isShow;
    }

    @Override
    public final int hashCode() {
        // Matches Boolean.hashCode(isShow), 1231 or 1237, keeping hash and equals consistent.
        return this.isShow ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return ComposeHelperKt.appendBooleanString(new StringBuilder("UpdateOperationAddDialogVisible(isShow="), this.isShow, ")");
    }
}
