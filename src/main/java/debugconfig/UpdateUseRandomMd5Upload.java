/*
 * Debug-config intent carrying whether uploads use a random MD5. Two instances are equal only when
 * their flags match.
 */
package debugconfig;

import app.ui.compose.WindowStyler;
import unnamed.ComposeHelperKt;

public final class UpdateUseRandomMd5Upload extends WindowStyler {

    public final boolean isEnabled;

    public UpdateUseRandomMd5Upload(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateUseRandomMd5Upload)) {
            return false;
        }
        return this.isEnabled == ((UpdateUseRandomMd5Upload) obj).isEnabled;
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
        return ComposeHelperKt.appendBooleanString(new StringBuilder("UpdateUseRandomMd5Upload(isEnabled="), this.isEnabled, ")");
    }
}
