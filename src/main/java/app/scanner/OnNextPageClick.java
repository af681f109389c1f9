package app.scanner;

/**
 * Intent with no state and a shared INSTANCE. SendEventAction sends it for every kind it does not
 * list. Any instance equals any other.
 */
public final class OnNextPageClick extends DocumentRecognizedIntent {

    /**
     * Singleton instance for the [OnNextPageClick] intent.
     */
    public static final OnNextPageClick INSTANCE = new OnNextPageClick();

    /**
     * Compares this intent with another object for equality.
     *
     * @param current The object to compare.
     * @return `true` if [current] is an [OnNextPageClick], `false` otherwise.
     */
    @Override
    public final boolean equals(Object current) {
        if (this == current) return true;
        if (!(current instanceof OnNextPageClick)) return false;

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
        return -1692234306;
    }

    /**
     * Provides a string representation of this intent.
     *
     * @return The string "OnNextPageClick".
     */
    @Override
    public final String toString() {
        return "OnNextPageClick";
    }
}
