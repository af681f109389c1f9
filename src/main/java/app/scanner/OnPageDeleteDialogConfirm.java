package app.scanner;

/**
 * Intent with no state and a shared INSTANCE, sent by SendEventAction kind 1. Any
 * OnPageDeleteDialogConfirm equals any other.
 */
public final class OnPageDeleteDialogConfirm extends DocumentRecognizedIntent {

    /**
     * Singleton instance for the [OnPageDeleteDialogConfirm] intent.
     */
    public static final OnPageDeleteDialogConfirm INSTANCE = new OnPageDeleteDialogConfirm();

    /**
     * Compares this intent with another object for equality.
     *
     * @param current The object to compare.
     * @return `true` if [current] is an [OnPageDeleteDialogConfirm], `false` otherwise.
     */
    @Override
    public final boolean equals(Object current) {
        if (this == current) return true;
        if (!(current instanceof OnPageDeleteDialogConfirm)) return false;

        return true;
    }

    /**
     * Returns a constant hash code for this intent.
     *
     * @return A constant hash code value.
     */
    @Override
    public final int hashCode() {
        // A constant hash stays consistent with equals because all instances compare equal.
        return -830743914;
    }

    /**
     * Provides a string representation of this intent.
     *
     * @return The string "OnPageDeleteDialogConfirm".
     */
    @Override
    public final String toString() {
        return "OnPageDeleteDialogConfirm";
    }
}
