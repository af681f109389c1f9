/*
 * Singleton intent sent for action index 8 after a debug log. Equality checks only the type, so
 * the hash is a single constant and toString is the bare name.
 */
package app.channel.preview;

import base.AppContextHolder;

public final class OnNextClick extends AppContextHolder {
    public static final OnNextClick INSTANCE = new OnNextClick();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OnNextClick)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -630529161;
    }

    @Override
    public final String toString() {
        return "OnNextClick";
    }
}
