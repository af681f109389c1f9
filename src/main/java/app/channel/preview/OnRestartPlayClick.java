/*
 * Singleton intent sent by the action lambda's default branch, so any index above 10 or below 0
 * reaches it. Type alone decides equality, and the hash is constant.
 */
package app.channel.preview;

import base.AppContextHolder;

public final class OnRestartPlayClick extends AppContextHolder {
    public static final OnRestartPlayClick INSTANCE = new OnRestartPlayClick();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OnRestartPlayClick)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1283839485;
    }

    @Override
    public final String toString() {
        return "OnRestartPlayClick";
    }
}
