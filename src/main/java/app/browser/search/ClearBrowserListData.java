/*
 * Data-free intent singleton. Equality is by type alone, so any instance, including a newly built
 * one, equals INSTANCE.
 */
package app.browser.search;

import mvi.BrowserSearchIntent;

public final class ClearBrowserListData extends BrowserSearchIntent {
    public static final ClearBrowserListData INSTANCE = new ClearBrowserListData();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ClearBrowserListData;
    }

    @Override
    public int hashCode() {
        // The hash is a constant, consistent with type-only equality.
        return 467473175;
    }

    @Override
    public String toString() {
        return "ClearBrowserListData";
    }
}
