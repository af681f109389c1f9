/*
 * Singleton intent dispatched for action index 7. With no fields, equals reduces to a type check,
 * and hashCode returns a fixed constant that every instance shares.
 */
package app.channel.preview;

import base.AppContextHolder;

public final class OnPreviousClick extends AppContextHolder {
    public static final OnPreviousClick INSTANCE = new OnPreviousClick();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OnPreviousClick)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 89568499;
    }

    @Override
    public final String toString() {
        return "OnPreviousClick";
    }
}
