/*
 * Stateless debug-config intent asking to save the current settings, shared through INSTANCE. It
 * equals any SaveConfig and never null.
 */
package debugconfig;

import app.ui.compose.WindowStyler;

public final class SaveConfig extends WindowStyler {
    public static final SaveConfig INSTANCE = new SaveConfig();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof SaveConfig) && true;
    }

    @Override
    public int hashCode() {
        return -414034237;
    }

    @Override
    public String toString() {
        return "SaveConfig";
    }
}
