package app.channel.settings;

import app.flags.ViewUtils;

import unnamed.ComposeHelperKt;

/**
 * Carries one final isVisible flag, set in the constructor. SettingClickAction sends it with true
 * for id 4 and false for id 9. Equality and hash depend only on the flag.
 */
public final class UpdateGalteFenDialogVisible extends ViewUtils {
    public final boolean isVisible;

    public UpdateGalteFenDialogVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UpdateGalteFenDialogVisible)) {
            return false;
        }
        return this.isVisible == ((UpdateGalteFenDialogVisible) other).isVisible;
    }

    @Override
    public int hashCode() {
        // 1231 when visible, 1237 when hidden.
        return Boolean.hashCode(this.isVisible);
    }

    @Override
    public String toString() {
        return ComposeHelperKt.closeWithBoolean(new StringBuilder("UpdateGalteFenDialogVisible(isVisible="), this.isVisible, ")");
    }
}
