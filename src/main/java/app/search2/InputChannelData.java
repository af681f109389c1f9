/*
 * Stateless singleton value with type-only equality: equals accepts any InputChannelData, hashCode
 * returns one constant, and toString returns the class name.
 */
package app.search2;

import app.util2.CommonUtils;

public final class InputChannelData extends CommonUtils {
    public static final InputChannelData INSTANCE = new InputChannelData();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof InputChannelData;
    }

    public final int hashCode() {
        return -1146989764;
    }

    public final String toString() {
        return "InputChannelData";
    }
}
