/*
 * Data-free intent singleton. Any instance equals INSTANCE, and the hash is one constant so it
 * stays consistent with that.
 */
package app.browser.search;

import mvi.BrowserSearchIntent;

public final class SubmitKeywordSearch extends BrowserSearchIntent {
    public static final SubmitKeywordSearch INSTANCE = new SubmitKeywordSearch();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof SubmitKeywordSearch;
    }

    @Override
    public int hashCode() {
        return -1633157947;
    }

    @Override
    public String toString() {
        return "SubmitKeywordSearch";
    }
}
