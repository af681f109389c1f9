/*
 * Action carrying one flag, isAdShow. Two instances are equal when their flags match, and hashCode
 * follows Boolean.hashCode, so equal values hash alike.
 */
package app.browser.search;

import unnamed.ComposeHelperKt;

public final class OnFinishSelfActivity extends BrowserSearchAction {
    public final boolean isAdShow;

    public OnFinishSelfActivity(boolean isAdShow) {
        this.isAdShow = isAdShow;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof OnFinishSelfActivity) && this.isAdShow == ((OnFinishSelfActivity) obj).isAdShow;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.isAdShow);
    }

    @Override
    public String toString() {
        // Builds the text through a helper from the prefix, the flag and a closing parenthesis.
        return ComposeHelperKt.appendBooleanString(new StringBuilder("OnFinishSelfActivity(isAdShow="), this.isAdShow, ")");
    }
}
