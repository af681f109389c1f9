package app.scanner;

/**
 * Intent with no state and a shared INSTANCE. equals accepts any ContinueScanner, so matching does
 * not require identity.
 */
public final class ContinueScanner extends DocumentRecognizedIntent {

    /**
     * Singleton instance for the [ContinueScanner] intent.
     */
    public static final ContinueScanner INSTANCE = new ContinueScanner();

    /**
     * Compares this intent with another object for equality.
     *
     * @param current The object to compare.
     * @return `true` if [current] is a [ContinueScanner], `false` otherwise.
     */
    @Override
    public final boolean equals(Object current) {
        if (this == current) return true;
        if (!(current instanceof ContinueScanner)) return false;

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
        return 17557038;
    }

    /**
     * Provides a string representation of this intent.
     *
     * @return The string "ContinueScanner".
     */
    @Override
    public final String toString() {
        return "ContinueScanner";
    }
}
