/*
 * Data-free intent singleton, sent by BrowserSearchClickHandler for id 3 just before the dialog
 * visibility update. Its equality depends only on type.
 */
package app.browser.search;

import mvi.BrowserSearchIntent;

public final class RemoveBrowserHistory extends BrowserSearchIntent {
    public static final RemoveBrowserHistory INSTANCE = new RemoveBrowserHistory();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof RemoveBrowserHistory;
    }

    @Override
    public int hashCode() {
        return 1359616612;
    }

    @Override
    public String toString() {
        return "RemoveBrowserHistory";
    }
}
