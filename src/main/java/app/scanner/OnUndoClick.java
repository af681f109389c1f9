package app.scanner;

/**
 * Intent with no state and a shared INSTANCE, sent by SendEventAction kind 8. Any OnUndoClick
 * equals any other.
 */
public final class OnUndoClick extends DocumentRecognizedIntent {

    /**
     * Singleton instance for the [OnUndoClick] intent.
     */
    public static final OnUndoClick INSTANCE = new OnUndoClick();

    /**
     * Compares this intent with another object for equality.
     *
     * @param current The object to compare.
     * @return `true` if [current] is an [OnUndoClick], `false` otherwise.
     */
    @Override
    public final boolean equals(Object current) {
        if (this == current) return true;
        if (!(current instanceof OnUndoClick)) return false;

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
        return -990385604;
    }

    /**
     * Provides a string representation of this intent.
     *
     * @return The string "OnUndoClick".
     */
    @Override
    public final String toString() {
        return "OnUndoClick";
    }
}
