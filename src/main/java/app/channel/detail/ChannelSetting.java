/*
 * Field-less UI intent. SortVisibilityCallback sends it to the view model for any variant other
 * than 0. Every ChannelSetting object equals every other one.
 */
package app.channel.detail;

import mvi.UiIntent;

public final class ChannelSetting implements UiIntent {
    public static final ChannelSetting instance = new ChannelSetting();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChannelSetting)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash is consistent with equals treating all instances alike.
        return 1599813841;
    }

    @Override
    public final String toString() {
        return "ChannelSetting";
    }
}
