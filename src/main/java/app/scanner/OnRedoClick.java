package app.scanner;

/**
 * Intent with no state and a shared INSTANCE, sent by SendEventAction kind 9. Any OnRedoClick
 * equals any other.
 */
public final class OnRedoClick extends DocumentRecognizedIntent {

    /**
     * Singleton instance for the [OnRedoClick] intent.
     */
    public static final OnRedoClick INSTANCE = new OnRedoClick();

    /**
     * Compares this intent with another object for equality.
     *
     * @param current The object to compare.
     * @return `true` if [current] is an [OnRedoClick], `false` otherwise.
     */
    @Override
    public final boolean equals(Object current) {
        if (this == current) return true;
        if (!(current instanceof OnRedoClick)) return false;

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
        return 1631586658;
    }

    /**
     * Provides a string representation of this intent.
     *
     * @return The string "OnRedoClick".
     */
    @Override
    public final String toString() {
        return "OnRedoClick";
    }
}
