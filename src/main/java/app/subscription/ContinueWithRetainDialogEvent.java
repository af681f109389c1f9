/*
 * Field-free event kept as one INSTANCE. Since equals tests only the class and hashCode is a
 * constant, every instance is interchangeable in sets and maps.
 */
package app.subscription;

import w.AppContextHolder;

public final class ContinueWithRetainDialogEvent extends AppContextHolder {
    public static final ContinueWithRetainDialogEvent INSTANCE = new ContinueWithRetainDialogEvent();

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ContinueWithRetainDialogEvent;
    }

    public int hashCode() {
        return -619883508;
    }

    public String toString() {
        return "ContinueWithRetainDialog";
    }
}
