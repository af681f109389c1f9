package app.scanner;

/**
 * Intent with no state and a shared INSTANCE. equals accepts any StartTextRecognition, so matching
 * does not require identity.
 */
public final class StartTextRecognition extends DocumentRecognizedIntent {

    /**
     * Singleton instance for the [StartTextRecognition] intent.
     */
    public static final StartTextRecognition INSTANCE = new StartTextRecognition();

    /**
     * Compares this intent with another object for equality.
     *
     * @param current The object to compare.
     * @return `true` if [current] is a [StartTextRecognition], `false` otherwise.
     */
    @Override
    public final boolean equals(Object current) {
        if (this == current) return true;
        if (!(current instanceof StartTextRecognition)) return false;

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
        return 491005713;
    }

    /**
     * Provides a string representation of this intent.
     *
     * @return The string "StartTextRecognition".
     */
    @Override
    public final String toString() {
        return "StartTextRecognition";
    }
}
