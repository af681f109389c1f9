/*
 * Stateless LoginSelectIntent singleton; equality holds for any ActivityOnStart instance, so a
 * separately constructed one still equals INSTANCE, and the hash code is a fixed constant to
 * match.
 */
package app.loginselect;

public final class ActivityOnStart extends LoginSelectIntent {
    public static final ActivityOnStart INSTANCE = new ActivityOnStart();

    public ActivityOnStart() {
        super(0);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActivityOnStart)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -1268015178;
    }

    @Override
    public String toString() {
        return "ActivityOnStart";
    }
}
