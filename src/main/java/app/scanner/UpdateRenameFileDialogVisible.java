package app.scanner;

import unnamed.ComposeHelperKt;

/**
 * Visibility action for the rename dialog. SendEventAction sends true to show it (kind 4) and
 * false to hide it (kind 6).
 */
public final class UpdateRenameFileDialogVisible extends DocumentRecognizedIntent {

    /**
     * Whether the dialog should be visible.
     */
    public final boolean isVisible;

    /**
     * Constructs a new UpdateRenameFileDialogVisible action with the specified visibility state.
     *
     * @param isVisible Whether the rename file dialog should be shown.
     */
    public UpdateRenameFileDialogVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    /**
     * Checks equality between this action and another object.
     *
     * @param current The object to compare.
     * @return `true` if [current] is an [UpdateRenameFileDialogVisible] instance with the same visibility state, `false` otherwise.
     */
    @Override
    public final boolean equals(Object current) {
        if (this == current) return true;
        if (!(current instanceof UpdateRenameFileDialogVisible)) return false;

        UpdateRenameFileDialogVisible that = (UpdateRenameFileDialogVisible) current;
        return isVisible == that.isVisible;
    }

    /**
     * Computes a hash code for this action.
     *
     * @return A hash code derived from the boolean value.
     */
    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so equal actions
        // hash alike.
        return isVisible ? 1231 : 1237;
    }

    /**
     * Provides a string representation of this action.
     *
     * @return A string in the format: "UpdateRenameFileDialogVisible(isVisible=true/false)".
     */
    @Override
    public final String toString() {
        // For false this yields "UpdateRenameFileDialogVisible(isVisible=false)".
        return ComposeHelperKt.appendBooleanString(new StringBuilder("UpdateRenameFileDialogVisible(isVisible="), isVisible, ")");
    }
}
