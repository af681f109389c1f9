/*
 * Intent with no fields that DirectoryActionDispatcher sends for kind 0; the type alone decides
 * equality, and the hash and text are constants.
 */
package recentfile;

import app.base.DocumentScannerLauncher;

public final class UpdateHideStatus extends DocumentScannerLauncher {
    public static final UpdateHideStatus instance = new UpdateHideStatus();

    public UpdateHideStatus() {
        super();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            // Any UpdateHideStatus instance equals any other; null or an object of another type
            // fails the instanceof check.
            return other instanceof UpdateHideStatus ? true : false;
        }
    }

    @Override
    public final int hashCode() {
        return 1861134607;
    }

    @Override
    public final String toString() {
        return "UpdateHideStatus";
    }
}
