/*
 * Marker event with no fields, shared through INSTANCE. Equality checks only the class, so a
 * separately built instance still matches, and the hash is fixed.
 */
package app.subscription;

import w.AppContextHolder;

public final class HandleOnBackPressedEvent extends AppContextHolder {
    public static final HandleOnBackPressedEvent INSTANCE = new HandleOnBackPressedEvent();

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof HandleOnBackPressedEvent;
    }

    public int hashCode() {
        return -1532387678;
    }

    public String toString() {
        return "HandleOnBackPressed";
    }
}
