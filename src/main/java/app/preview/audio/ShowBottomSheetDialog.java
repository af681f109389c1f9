/*
 * Immutable intent carrying one show flag for PreviewAudioViewModel; equality, hashing and the
 * printed text all depend on that flag alone, and no other state is kept.
 */
package app.preview.audio;

import unnamed.ToStringHelper;

public final class ShowBottomSheetDialog extends PreviewAudioIntent {

    public final boolean isShow;

    public ShowBottomSheetDialog(boolean isShow) {
        this.isShow = isShow;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowBottomSheetDialog)) {
            return false;
        }
        return this.isShow == ((ShowBottomSheetDialog) obj).isShow;
    }

    @Override
    public final int hashCode() {
        // Matches Boolean.hashCode (true gives 1231, false 1237), consistent with equals.
        return this.isShow ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return ToStringHelper.buildWithBoolean(new StringBuilder("ShowBottomSheetDialog(isShow="), this.isShow, ")");
    }
}
