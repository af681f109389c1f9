/*
 * UserInfoIntent value object whose isShow flag opens or closes a bottom sheet; EventDispatcher
 * sends true from variant 2 and false from 0.
 */
package app.userinfo;

public final class ShowBottomSheetDialog extends UserInfoIntent {
    public final boolean isShow;

    public ShowBottomSheetDialog(boolean isShow) {
        super();
        this.isShow = isShow;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ShowBottomSheetDialog)) return false;

        ShowBottomSheetDialog other = (ShowBottomSheetDialog) obj;
        return this.isShow == other.isShow;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, matching equals, which compares
        // only isShow.
        return Boolean.hashCode(isShow);
    }

    @Override
    public String toString() {
        return "ShowBottomSheetDialog(isShow=" + isShow + ")";
    }
}
