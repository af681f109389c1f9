/*
 * Data-free intent singleton, sent by BrowserSearchClickHandler for id 0 after the analytics entry
 * is logged.
 */
package app.browser.search;

import mvi.BrowserSearchIntent;

public final class ClearBrowserCurrentKey extends BrowserSearchIntent {
    public static final ClearBrowserCurrentKey INSTANCE = new ClearBrowserCurrentKey();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ClearBrowserCurrentKey;
    }

    @Override
    public int hashCode() {
        // A fixed value suffices because equals makes every instance equal.
        return 1558059029;
    }

    @Override
    public String toString() {
        return "ClearBrowserCurrentKey";
    }
}
