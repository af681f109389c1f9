/*
 * Stateless singleton intent for tapping extract all. Any ExtractAllClickAction equals any other,
 * and hashCode returns a constant so equal instances hash alike.
 */
package app.action;

import mvi.UiIntent;

public final class ExtractAllClickAction implements UiIntent {
    public static final ExtractAllClickAction instance = new ExtractAllClickAction();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExtractAllClickAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 223513079;
    }

    @Override
    public final String toString() {
        return "OnExtractAllClick";
    }
}
