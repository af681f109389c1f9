/*
 * Stateless marker reached through one shared INSTANCE; equals accepts any ActivityOnStart and the
 * hash is a fixed constant.
 */
package app.directory3;

import app.util2.CommonUtils;

public final class ActivityOnStart extends CommonUtils {
    public static final ActivityOnStart INSTANCE = new ActivityOnStart();

    public String toString() {
        return "ActivityOnStart";
    }

    public int hashCode() {
        return -400605758;
    }

    public boolean equals(Object other) {
        return this == other || (other instanceof ActivityOnStart);
    }
}
