/*
 * Stateless singleton value with type-only equality; since every instance is equal, hashCode
 * returns one fixed constant and toString returns the bare class name.
 */
package app.search2;

import app.util2.CommonUtils;

public final class ChannelSaveFile extends CommonUtils {
    public static final ChannelSaveFile INSTANCE = new ChannelSaveFile();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ChannelSaveFile;
    }

    public final int hashCode() {
        return -657101437;
    }

    public final String toString() {
        return "ChannelSaveFile";
    }
}
