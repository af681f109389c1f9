/*
 * Stateless singleton extending CommonUtils whose equality depends only on type, so every instance
 * equals INSTANCE, hashes to one constant and prints its name.
 */
package app.directory3;

import app.util2.CommonUtils;

public final class OnShareDialogPromoteClick extends CommonUtils {
    public static final OnShareDialogPromoteClick INSTANCE = new OnShareDialogPromoteClick();

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof OnShareDialogPromoteClick);
    }

    @Override
    public int hashCode() {
        return 2010421502;
    }

    @Override
    public String toString() {
        return "OnShareDialogPromoteClick";
    }
}
