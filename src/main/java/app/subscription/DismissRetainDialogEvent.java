/*
 * Data-free event shared via INSTANCE. equals passes for any object of this class, hashCode
 * returns one constant and toString prints DismissRetainDialog.
 */
package app.subscription;

import w.AppContextHolder;

public final class DismissRetainDialogEvent extends AppContextHolder {
    public static final DismissRetainDialogEvent INSTANCE = new DismissRetainDialogEvent();

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof DismissRetainDialogEvent;
    }

    public int hashCode() {
        return 2091360357;
    }

    public String toString() {
        return "DismissRetainDialog";
    }
}
