package app.scanner;

/**
 * Intent with no state and a shared INSTANCE, sent by SendEventAction kind 10. Any
 * OnPreviousPageClick equals any other.
 */
public final class OnPreviousPageClick extends DocumentRecognizedIntent {

    /**
     * Singleton instance for the [OnPreviousPageClick] intent.
     */
    public static final OnPreviousPageClick INSTANCE = new OnPreviousPageClick();

    /**
     * Compares this intent with another object for equality.
     *
     * @param current The object to compare.
     * @return `true` if [current] is an [OnPreviousPageClick], `false` otherwise.
     */
    @Override
    public final boolean equals(Object current) {
        if (this == current) return true;
        if (!(current instanceof OnPreviousPageClick)) return false;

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
        return 355059258;
    }

    /**
     * Provides a string representation of this intent.
     *
     * @return The string "OnPreviousPageClick".
     */
    @Override
    public final String toString() {
        return "OnPreviousPageClick";
    }
}
