/*
 * Singleton intent sent for action index 4 once the current play mode is logged. Instances carry
 * no data, so all compare equal, hash alike and print the class name.
 */
package app.channel.preview;

import base.AppContextHolder;

public final class OnPlayModeClick extends AppContextHolder {
    public static final OnPlayModeClick INSTANCE = new OnPlayModeClick();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OnPlayModeClick)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1915981581;
    }

    @Override
    public final String toString() {
        return "OnPlayModeClick";
    }
}
