/*
 * Value object carrying one page-progress integer; equality, hash code and string form all depend
 * only on that number.
 */
package app.preview.file;

import unnamed.ComposeHelperKt;
import app.nav.base.CommonUtils;

public final class UpdatePageProgress extends CommonUtils {

    public final int progress;

    public UpdatePageProgress(int progress) {
        this.progress = progress;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any instance with the same progress counts as equal, so two events with progress 42
        // compare equal and share a hash.
        if (!(obj instanceof UpdatePageProgress)) {
            return false;
        }
        return progress == ((UpdatePageProgress) obj).progress;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(progress);
    }

    @Override
    public final String toString() {
        return ComposeHelperKt.appendIntString(new StringBuilder("UpdatePageProgress(progress="), progress, ")");
    }
}
