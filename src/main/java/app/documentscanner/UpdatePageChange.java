/*
 * Immutable action carrying a page number, compared, hashed and printed by that number alone.
 */
package app.documentscanner;

import app.compose.MelmeLorAction;

/**
 * 页面切换完成
 *
 * @param currentPage 当前页码
 */
public final class UpdatePageChange extends MelmeLorAction {
    public final int currentPage;

    /**
     * No range check is made, so zero, negative or out-of-range page numbers are stored as given.
     */
    public UpdatePageChange(int currentPage) {
        this.currentPage = currentPage;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UpdatePageChange)) return false;
        UpdatePageChange that = (UpdatePageChange) other;
        // For example, UpdatePageChange(2) equals any other UpdatePageChange(2).
        return currentPage == that.currentPage;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(currentPage);
    }

    @Override
    public final String toString() {
        return "UpdatePageChange(currentPage=" + currentPage + ")";
    }
}
