/*
 * Intent with no fields, built fresh for each send. All instances are equal, share the hash of
 * false and print the same fixed text.
 */
package app.browser.search;

import mvi.BrowserSearchIntent;

public final class UpdateBrowserDeleteDialogVisibility extends BrowserSearchIntent {
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof UpdateBrowserDeleteDialogVisibility;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(false);
    }

    @Override
    public String toString() {
        return "UpdateBrowserDeleteDialogVisibility(isVisible=false)";
    }
}
