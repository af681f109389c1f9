/*
 * Stateless value with no fields. All instances compare equal, and each one stands for a fixed
 * isVisible of false.
 */
package app.channel.settings;

import app.flags.ViewUtils;

public final class UpdateCopyLinkDialogVisible extends ViewUtils {
    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof UpdateCopyLinkDialogVisible);
    }

    @Override
    public int hashCode() {
        // 1237 is what Boolean.hashCode(false) returns, which matches equals treating all
        // instances as one value.
        return 1237;
    }

    @Override
    public String toString() {
        return "UpdateCopyLinkDialogVisible(isVisible=false)";
    }
}
