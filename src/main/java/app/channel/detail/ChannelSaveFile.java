/*
 * Field-less UI intent handed to a view model's intent handler. Any two ChannelSaveFile objects
 * compare equal, so the shared instance can stand for all of them.
 */
package app.channel.detail;

import mvi.UiIntent;

public final class ChannelSaveFile implements UiIntent {
    public static final ChannelSaveFile instance = new ChannelSaveFile();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChannelSaveFile)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A fixed constant keeps every instance's hash equal, which matches equals.
        return -1158067656;
    }

    @Override
    public final String toString() {
        return "ChannelSaveFile";
    }
}
