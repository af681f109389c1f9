/*
 * Field-less intent. Any two instances are equal, and its string form always reports isShow=false.
 */
package app.channel.detail;

import mvi.UiIntent;

public final class SelectFilesClick implements UiIntent {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectFilesClick)) {
            return false;
        }
        ((SelectFilesClick) obj).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        // 1237 is Boolean.hashCode(false), and it is the same for every instance, consistent with
        // equals.
        return 1237;
    }

    @Override
    public final String toString() {
        return "SelectFilesClick(isShow=false)";
    }
}
