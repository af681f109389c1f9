/*
 * Intent holding a single final boolean. Equality and hash depend only on that flag, so an
 * instance built with true and one built with false are the only two distinct values.
 */
package app.channel.detail;

import mvi.UiIntent;
import unnamed.ComposeHelperKt;

public final class UpdateOperationAddDialogVisible implements UiIntent {
    public final boolean isShow;

    /**
     * The flag cannot change after construction; sending a different visibility means building a
     * new intent.
     */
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
        UpdateOperationAddDialogVisible updateOperationAddDialogVisible = (UpdateOperationAddDialogVisible) obj;
        return this.isShow == updateOperationAddDialogVisible.isShow;
    }

    @Override
    public final int hashCode() {
        // These are the standard Boolean hashes for true and false, keeping the hash in step with
        // equals.
        return this.isShow ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return ComposeHelperKt.appendBooleanString(new StringBuilder("UpdateOperationAddDialogVisible(isShow="), this.isShow, ")");
    }
}
