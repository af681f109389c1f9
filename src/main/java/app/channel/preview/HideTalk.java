/*
 * Fieldless intent kept as a shared singleton and sent for action index 1; any HideTalk equals any
 * other, and all share one constant hash.
 */
package app.channel.preview;

import base.AppContextHolder;

public final class HideTalk extends AppContextHolder {
    public static final HideTalk INSTANCE = new HideTalk();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HideTalk)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1352198253;
    }

    @Override
    public final String toString() {
        return "HideTalk";
    }
}
