/*
 * Intent with no fields, sent by DirectoryActionDispatcher for non-zero kinds; instances are equal
 * by type and share one constant hash.
 */
package recentfile;

import app.base.DocumentScannerLauncher;

public final class RefreshDirectoryList extends DocumentScannerLauncher {

    /**
     * DirectoryActionDispatcher passes this shared instance to handleIntent.
     */
    public static final RefreshDirectoryList instance = new RefreshDirectoryList();

    public RefreshDirectoryList() {
        super();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return !(other instanceof RefreshDirectoryList) ? false : true;
        }
    }

    @Override
    public final int hashCode() {
        return 368812066;
    }

    @Override
    public final String toString() {
        return "RefreshDirectoryList";
    }
}
