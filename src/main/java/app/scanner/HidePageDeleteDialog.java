package app.scanner;

/**
 * Has no field, yet toString reports isVisible=false. All instances compare equal, so a fresh one
 * matches any other.
 */
public final class HidePageDeleteDialog extends DocumentRecognizedIntent {

    /**
     * Checks equality between this UpdatePageDeleteDialogVisible action and another object.
     *
     * @param other The object to compare.
     * @return `true` if [other] is a [HidePageDeleteDialog] instance, `false` otherwise.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof HidePageDeleteDialog)) return false;

        HidePageDeleteDialog UpdatePageDeleteDialogVisible = (HidePageDeleteDialog) other;
        // The result is not used; equality rests only on the type check above.
        UpdatePageDeleteDialogVisible.getClass();

        return true;
    }

    /**
     * Computes a hash code for this action.
     *
     * @return A hash code derived from the boolean value.
     */
    @Override
    public final int hashCode() {
        // Same value as Boolean.hashCode(false), matching the state shown by toString.
        return 1237;
    }

    /**
     * Provides a string representation of this action.
     *
     * @return A string in the format: "UpdatePageDeleteDialogVisible(isVisible=false)".
     */
    @Override
    public final String toString() {
        return "UpdatePageDeleteDialogVisible(isVisible=false)";
    }
}
