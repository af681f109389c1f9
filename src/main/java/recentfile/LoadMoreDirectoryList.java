/*
 * Intent with no fields and one shared instance; equality depends only on the type, so the fixed
 * hash 1887403710 stays consistent with equals.
 */
package recentfile;

import app.base.DocumentScannerLauncher;

public final class LoadMoreDirectoryList extends DocumentScannerLauncher {
    public static final LoadMoreDirectoryList instance = new LoadMoreDirectoryList();

    public LoadMoreDirectoryList() {
        super();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            // Any LoadMoreDirectoryList equals any other, even one constructed separately.
            return !(other instanceof LoadMoreDirectoryList) ? false : true;
        }
    }

    @Override
    public final int hashCode() {
        return 1887403710;
    }

    @Override
    public final String toString() {
        return "LoadMoreDirectoryList";
    }
}
