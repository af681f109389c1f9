/*
 * Carries one final isShow flag, set in the constructor, to request showing or hiding the
 * delete-account dialog. Equality and hash come from that flag only.
 */
package app.channel.settings;

import app.flags.ViewUtils;

import unnamed.ComposeHelperKt;

public final class ShowDeleteAccountDialog extends ViewUtils {
    public final boolean isShow;

    /**
     * Callers shown pass false to hide the dialog.
     */
    public ShowDeleteAccountDialog(boolean isShow) {
        this.isShow = isShow;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShowDeleteAccountDialog)) {
            return false;
        }
        return this.isShow == ((ShowDeleteAccountDialog) other).isShow;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so only two hash values occur.
        return Boolean.hashCode(this.isShow);
    }

    @Override
    public String toString() {
        return ComposeHelperKt.closeWithBoolean(new StringBuilder("ShowDeleteAccountDialog(isShow="), this.isShow, ")");
    }
}
