/*
 * Stateless channel intent for saving a file, shared through INSTANCE. Equality depends only on
 * the type, and the hash is a fixed constant.
 */
package brinevan;

import app.ui.compose.AppUtils;

public final class ChannelSaveFile extends AppUtils {
    public static final ChannelSaveFile INSTANCE = new ChannelSaveFile();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ChannelSaveFile) && true;
    }

    @Override
    public int hashCode() {
        return 1490305153;
    }

    @Override
    public String toString() {
        return "ChannelSaveFile";
    }
}
