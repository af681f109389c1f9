/*
 * Data-free intent singleton whose equals, hashCode and toString depend only on its type, so every
 * instance behaves like INSTANCE.
 */
package app.browser.search;

import mvi.BrowserSearchIntent;

public final class HandleOnBackPressed extends BrowserSearchIntent {
    public static final HandleOnBackPressed INSTANCE = new HandleOnBackPressed();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof HandleOnBackPressed;
    }

    @Override
    public int hashCode() {
        // Every instance gets the same constant.
        return 1690718624;
    }

    @Override
    public String toString() {
        return "HandleOnBackPressed";
    }
}
