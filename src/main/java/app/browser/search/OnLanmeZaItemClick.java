/*
 * Data-free intent singleton, sent by BrowserSearchClickHandler for id 1. Its equality and hash
 * depend only on the type.
 */
package app.browser.search;

import mvi.BrowserSearchIntent;

public final class OnLanmeZaItemClick extends BrowserSearchIntent {
    public static final OnLanmeZaItemClick INSTANCE = new OnLanmeZaItemClick();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof OnLanmeZaItemClick;
    }

    @Override
    public int hashCode() {
        // One constant serves all instances, matching equals.
        return 1712298948;
    }

    @Override
    public String toString() {
        return "OnLanmeZaItemClick";
    }
}
