/*
 * Singleton intent sent for action index 10. It holds no fields, so any two instances are equal
 * and hash to the same fixed value.
 */
package app.channel.preview;

import base.AppContextHolder;

public final class OnShareClick extends AppContextHolder {
    public static final OnShareClick INSTANCE = new OnShareClick();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OnShareClick)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1844118535;
    }

    @Override
    public final String toString() {
        return "OnShareClick";
    }
}
