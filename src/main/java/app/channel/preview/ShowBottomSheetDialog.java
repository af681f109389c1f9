/*
 * Intent carrying an isShow flag. Two instances match when the flags agree, and toString prints
 * e.g. ShowBottomSheetDialog(isShow=true).
 */
package app.channel.preview;

import unnamed.ComposeHelperKt;
import base.AppContextHolder;

public final class ShowBottomSheetDialog extends AppContextHolder {
    public final boolean isShow;

    public ShowBottomSheetDialog(boolean isShow) {
        this.isShow = isShow;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ShowBottomSheetDialog)) {
            return false;
        }
        ShowBottomSheetDialog other = (ShowBottomSheetDialog) o;
        return isShow == other.isShow;
    }

    @Override
    public final int hashCode() {
        // Uses the Boolean.hashCode values, so true gives 1231 and false 1237, consistent with
        // equals.
        return isShow ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return ComposeHelperKt.appendBoolean(new StringBuilder("ShowBottomSheetDialog(isShow="), isShow, ")");
    }
}
