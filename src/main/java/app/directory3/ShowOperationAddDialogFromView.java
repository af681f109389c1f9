package app.directory3;

import app.util2.CommonUtils;

import unnamed.ComposeHelperKt;

/**
 * Message carrying one boolean, fromMain. Two messages are equal only when their flags match, so a
 * true message and a false message are distinct.
 */
public final class ShowOperationAddDialogFromView extends CommonUtils {
    public final boolean fromMain;

    public ShowOperationAddDialogFromView(boolean fromMain) {
        this.fromMain = fromMain;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ShowOperationAddDialogFromView)) return false;

        ShowOperationAddDialogFromView that = (ShowOperationAddDialogFromView) other;

        if (fromMain != that.fromMain) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the same values as Boolean.hashCode, 1231 for true and 1237 for false, so the hash
        // agrees with equals, which compares only fromMain.
        return fromMain ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        // Passes the prefix, the flag and the closing parenthesis to
        // ComposeHelperKt.appendBooleanString to build the text form.
        return ComposeHelperKt.appendBooleanString(new StringBuilder("ShowOperationAddDialogFromView(isFromMain="), fromMain, ")");
    }
}
