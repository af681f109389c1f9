/*
 * Stateless bot intent that DispatchAction sends for any kind but 0; all instances compare equal
 * and share one hash, so a new one matches instance.
 */
package app.bot;

import app.webview.TypefaceLoader;

public final class OnTgClick extends BotIntent {

    public static final OnTgClick instance = new OnTgClick();

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OnTgClick)) return false;
        return true;
    }

    public int hashCode() {
        return 1213011606;
    }

    public String toString() {
        return "OnTgClick";
    }

    public OnTgClick() {
        super(0);
    }
}
