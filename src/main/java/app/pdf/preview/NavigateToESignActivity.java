/*
 * Stateless singleton event. equals accepts any instance of the class, so a second instance still
 * equals INSTANCE, and hashCode is a fixed constant.
 */
package app.pdf.preview;


public final class NavigateToESignActivity extends MiscUtils {
    public static final NavigateToESignActivity INSTANCE = new NavigateToESignActivity();

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof NavigateToESignActivity;
    }

    public int hashCode() {
        return -1416542838;
    }

    public String toString() {
        return "NavigationToESignActivity";
    }
}
