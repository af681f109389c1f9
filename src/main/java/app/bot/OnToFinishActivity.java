/*
 * Stateless bot intent that DispatchAction sends for kind 0; equality goes by type alone, so any
 * OnToFinishActivity equals the shared instance and has the same constant hash.
 */
package app.bot;

import app.webview.TypefaceLoader;

public final class OnToFinishActivity extends BotIntent {

    public static final OnToFinishActivity instance = new OnToFinishActivity();

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OnToFinishActivity)) return false;
        return true;
    }

    public int hashCode() {
        return -49090180;
    }

    public String toString() {
        return "OnToFinishActivity";
    }

    public OnToFinishActivity() {
        super(0);
    }
}
