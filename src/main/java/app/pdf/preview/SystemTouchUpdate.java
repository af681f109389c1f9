/*
 * Field-less event object reused through INSTANCE. Any two instances compare equal by type and
 * share one constant hash, and toString prints UpdateSystemTouch.
 */
package app.pdf.preview;


public final class SystemTouchUpdate extends MiscUtils {
    public static final SystemTouchUpdate INSTANCE = new SystemTouchUpdate();

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof SystemTouchUpdate;
    }

    public int hashCode() {
        return 957941199;
    }

    public String toString() {
        return "UpdateSystemTouch";
    }
}
