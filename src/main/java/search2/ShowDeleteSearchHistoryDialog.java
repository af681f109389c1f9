/*
 * Search intent carrying one isShow flag; instances are equal when their flags match, and toString
 * builds its text through ComposeHelperKt.appendBooleanString.
 */
package search2;

import api.ApiHosts;

import unnamed.ComposeHelperKt;

public final class ShowDeleteSearchHistoryDialog extends ApiHosts {
    public final boolean isShow;

    public ShowDeleteSearchHistoryDialog(boolean isShow) {
        this.isShow = isShow;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowDeleteSearchHistoryDialog)) {
            return false;
        }
        ShowDeleteSearchHistoryDialog other = (ShowDeleteSearchHistoryDialog) obj;
        return isShow == other.isShow;
    }

    public int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so this hash
        // matches hashing the flag itself.
        return isShow ? 1231 : 1237;
    }

    public String toString() {
        return ComposeHelperKt.appendBooleanString(
                new StringBuilder("ShowDeleteSearchHistoryDialog(isShow="), isShow, ")");
    }

}
