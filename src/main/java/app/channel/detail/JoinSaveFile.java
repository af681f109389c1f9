/*
 * Stateless UiIntent exposing a shared INSTANCE; equality goes by type alone, so any two
 * JoinSaveFile objects compare equal and hash to one fixed value.
 */
package app.channel.detail;

import mvi.UiIntent;

public final class JoinSaveFile implements UiIntent {
    public static final JoinSaveFile INSTANCE = new JoinSaveFile();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof JoinSaveFile;
    }

    @Override
    public final int hashCode() {
        return -1645595161;
    }

    @Override
    public final String toString() {
        return "JoinSaveFile";
    }
}
