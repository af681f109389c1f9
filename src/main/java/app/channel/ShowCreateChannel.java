/*
 * Event carrying one show flag and compared by value; toString builds the
 * CreateChannel(isShow=...) text through a shared helper.
 */
package app.channel;

import app.nav.base.CommonUtils;
import unnamed.ComposeHelperKt;

public final class ShowCreateChannel extends CommonUtils {
    public final boolean show;

    public ShowCreateChannel(boolean show) {
        this.show = show;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ShowCreateChannel)) return false;
        ShowCreateChannel that = (ShowCreateChannel) other;
        return this.show == that.show;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are Boolean.hashCode(true) and Boolean.hashCode(false), so two events with
        // equal flags get equal hashes, as equals requires.
        return (this.show ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return ComposeHelperKt.appendBooleanString(new StringBuilder("CreateChannel(isShow="), this.show, ")");
    }

}
