package app.scanner;

import unnamed.ComposeHelperKt;

/**
 * Page-change action carrying a zero-based index. Two instances are equal exactly when their
 * indexes match. A different class with this name exists in app.documentscanner.
 */
public final class UpdatePageChange extends DocumentRecognizedIntent {

    /**
     * The zero-based index of the current page.
     */
    public final int currentPage;

    /**
     * Constructs a new UpdatePageChange action with the specified page index.
     *
     * @param currentPage The zero-based index of the newly visible page.
     */
    public UpdatePageChange(int currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * Compares this action with another object for equality.
     *
     * @param current The object to compare.
     * @return `true` if [current] is an [UpdatePageChange] instance with the same page index, `false` otherwise.
     */
    @Override
    public final boolean equals(Object current) {
        if (this == current) return true;
        if (!(current instanceof UpdatePageChange)) return false;

        UpdatePageChange that = (UpdatePageChange) current;
        return currentPage == that.currentPage;
    }

    /**
     * Generates a hash code for this action based on the page index.
     *
     * @return A hash code value for this action.
     */
    @Override
    public final int hashCode() {
        // The index itself is the hash, so page 3 hashes to 3. Negative indexes are stored as
        // given, with no range check.
        return currentPage;
    }

    /**
     * Provides a string representation of this action.
     *
     * @return A string in the format: "UpdatePageChange(currentPage=X)".
     */
    @Override
    public final String toString() {
        // For index 2 this gives "UpdatePageChange(currentPage=2)".
        return ComposeHelperKt.appendIntString(new StringBuilder("UpdatePageChange(currentPage="), currentPage, ")");
    }
}
