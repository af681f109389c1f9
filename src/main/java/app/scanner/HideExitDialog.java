package app.scanner;

/**
 * Has no field, yet toString reports isVisible=false. All instances compare equal, so a fresh one
 * matches any other.
 */
public final class HideExitDialog extends DocumentRecognizedIntent {

    /**
     * Checks equality between this UpdateExitDialogVisible action and another object.
     *
     * @param other The object to compare.
     * @return `true` if [other] is a [HideExitDialog] instance, `false` otherwise.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof HideExitDialog)) return false;

        HideExitDialog UpdateExitDialogVisible = (HideExitDialog) other;
        // The result is not used; equality rests only on the type check above.
        UpdateExitDialogVisible.getClass();

        return true;
    }

    /**
     * Computes a hash code for the UpdateExitDialogVisible action.
     *
     * @return A hash code derived from the boolean value.
     */
    @Override
    public final int hashCode() {
        // Same value as Boolean.hashCode(false), matching the state shown by toString.
        return 1237;
    }

    /**
     * Provides a descriptive string representation of the action.
     *
     * @return A string showing the intent's name and its current visibility value.
     */
    @Override
    public final String toString() {
        return "UpdateExitDialogVisible(isVisible=false)";
    }
}
