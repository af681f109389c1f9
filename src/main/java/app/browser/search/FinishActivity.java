/*
 * Data-free intent singleton, sent by BrowserSearchClickHandler for id 2. Its equality depends
 * only on the runtime type.
 */
package app.browser.search;

import mvi.BrowserSearchIntent;

public final class FinishActivity extends BrowserSearchIntent {
    public static final FinishActivity INSTANCE = new FinishActivity();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof FinishActivity;
    }

    @Override
    public int hashCode() {
        // The constant hash fits that type-only equality.
        return 137207862;
    }

    @Override
    public String toString() {
        return "FinishActivity";
    }
}
