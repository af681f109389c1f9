/*
 * Stateless singleton value sent by SearchClickHandler case 19, which follows it at once with an
 * UpdatePageDeleteDialogVisible value; equality is by type only.
 */
package app.search2;

import app.util2.CommonUtils;

public final class DeleteChannelFiles extends CommonUtils {
    public static final DeleteChannelFiles INSTANCE = new DeleteChannelFiles();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof DeleteChannelFiles;
    }

    public final int hashCode() {
        return 1042924632;
    }

    public final String toString() {
        return "DeleteChannelFiles";
    }
}
