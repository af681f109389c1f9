/*
 * Data-free event with a shared INSTANCE. Equality is by class alone and every instance returns
 * the same fixed hash, which keeps equals and hashCode consistent.
 */
package app.pdf.preview;


public final class NavigateToEditActivity extends MiscUtils {
    public static final NavigateToEditActivity INSTANCE = new NavigateToEditActivity();

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof NavigateToEditActivity;
    }

    public int hashCode() {
        return -1834030208;
    }

    public String toString() {
        return "NavigationToEditActivity";
    }
}
