/*
 * Stateless bot intent: every OnLoadMore equals every other, shares one fixed hash code and prints
 * as OnLoadMore, so comparisons never depend on identity.
 */
package app.bot;

import app.webview.TypefaceLoader;

public final class OnLoadMore extends BotIntent {

    public static final OnLoadMore instance = new OnLoadMore();

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OnLoadMore)) return false;
        return true;
    }

    public int hashCode() {
        return 1546799546;
    }

    public String toString() {
        return "OnLoadMore";
    }

    public OnLoadMore() {
        super(0);
    }
}
