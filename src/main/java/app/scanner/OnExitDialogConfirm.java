package app.scanner;

/**
 * Intent with no state and a shared INSTANCE, sent by SendEventAction kind 7. Any
 * OnExitDialogConfirm equals any other.
 */
public final class OnExitDialogConfirm extends DocumentRecognizedIntent {

    /**
     * Singleton instance for the [OnExitDialogConfirm] intent.
     */
    public static final OnExitDialogConfirm INSTANCE = new OnExitDialogConfirm();

    /**
     * Compares this intent with another object for equality.
     *
     * @param current The object to compare.
     * @return `true` if [current] is an [OnExitDialogConfirm], `false` otherwise.
     */
    @Override
    public final boolean equals(Object current) {
        if (this == current) return true;
        if (!(current instanceof OnExitDialogConfirm)) return false;

        return true;
    }

    /**
     * Generates a hash code for this intent.
     *
     * @return A constant hash code value.
     */
    @Override
    public final int hashCode() {
        // A constant hash stays consistent with equals because all instances compare equal.
        return -1701019886;
    }

    /**
     * Provides a string representation of this intent.
     *
     * @return The string "OnExitDialogConfirm".
     */
    @Override
    public final String toString() {
        return "OnExitDialogConfirm";
    }
}
