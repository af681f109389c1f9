/*
 * Debug-config intent carrying whether the sandbox URL is switched on. Two instances are equal
 * only when their flags match.
 */
package debugconfig;

import app.ui.compose.WindowStyler;
import unnamed.ComposeHelperKt;

public final class UpdateIsEnableSandboxUrl extends WindowStyler {

    public final boolean isEnabled;

    public UpdateIsEnableSandboxUrl(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateIsEnableSandboxUrl)) {
            return false;
        }
        return this.isEnabled == ((UpdateIsEnableSandboxUrl) obj).isEnabled;
    }

    @Override
    public final int hashCode() {
        // Same values as Boolean.hashCode(isEnabled), 1231 for true and 1237 for false, so equal
        // intents hash alike.
        return this.isEnabled ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        // Passes the prefix, the flag and a closing parenthesis to appendBooleanString to build
        // the text.
        return ComposeHelperKt.appendBooleanString(new StringBuilder("UpdateIsEnableSandboxUrl(isEnabled="), this.isEnabled, ")");
    }
}
