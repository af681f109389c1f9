/*
 * Data-free intent singleton. Any instance equals any other, and all share one constant hash and
 * the fixed name as text.
 */
package app.browser.search;

import mvi.BrowserSearchIntent;

public final class OnShowChannelAll extends BrowserSearchIntent {
    public static final OnShowChannelAll INSTANCE = new OnShowChannelAll();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof OnShowChannelAll;
    }

    @Override
    public int hashCode() {
        return 1329019566;
    }

    @Override
    public String toString() {
        return "OnShowChannelAll";
    }
}
