/*
 * A stateless UI intent with one shared instance. Every object of this class compares equal to
 * every other and hashes to the same fixed value.
 */
package app.action2;

import mvi.UiIntent;

public final class HandleOnBackPressed implements UiIntent {
    public static final HandleOnBackPressed INSTANCE = new HandleOnBackPressed();

    public HandleOnBackPressed() {
    }

    @Override
    public boolean equals(Object obj) {
        // Any instance matches any other, because the class has no fields to compare.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HandleOnBackPressed)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 2008382532;
    }

    @Override
    public String toString() {
        return "HandleOnBackPressed";
    }
}
