/*
 * Data-free UI intent shared through INSTANCE; any two DetailChannel objects compare equal and
 * share one constant hash, so it works as a map key or set entry.
 */
package app.channel.create;

import mvi.UiIntent;

public final class DetailChannel implements UiIntent {
    public static final DetailChannel INSTANCE = new DetailChannel();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DetailChannel)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return -1399994426;
    }

    public String toString() {
        return "DetailChannel";
    }
}
