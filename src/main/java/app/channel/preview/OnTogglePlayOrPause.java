/*
 * Singleton intent sent for action index 9 after the play/pause click is logged. Equality is a
 * pure type check, hashCode returns one constant, and toString returns the bare name.
 */
package app.channel.preview;

import base.AppContextHolder;

public final class OnTogglePlayOrPause extends AppContextHolder {
    public static final OnTogglePlayOrPause INSTANCE = new OnTogglePlayOrPause();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OnTogglePlayOrPause)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 550235949;
    }

    @Override
    public final String toString() {
        return "OnTogglePlayOrPause";
    }
}
