package app.scanner;

/**
 * Intent with no state and a shared INSTANCE, sent by SendEventAction kind 5. Any
 * SubmitDocumentRecognized equals any other.
 */
public final class SubmitDocumentRecognized extends DocumentRecognizedIntent {

    /**
     * Singleton instance for the [SubmitDocumentRecognized] intent.
     */
    public static final SubmitDocumentRecognized INSTANCE = new SubmitDocumentRecognized();

    /**
     * Compares this intent with another object for equality.
     *
     * @param current The object to compare.
     * @return `true` if [current] is a [SubmitDocumentRecognized], `false` otherwise.
     */
    @Override
    public final boolean equals(Object current) {
        if (this == current) return true;
        if (!(current instanceof SubmitDocumentRecognized)) return false;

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
        return 723876434;
    }

    /**
     * Provides a string representation of this intent.
     *
     * @return The string "SubmitDocumentRecognized".
     */
    @Override
    public final String toString() {
        return "SubmitDocumentRecognized";
    }
}
