/*
 * Intent carrying an int type code. Equality compares only that code, and toString prints it, e.g.
 * TalkSelect(type=2).
 */
package app.channel.preview;

import unnamed.ComposeHelperKt;
import base.AppContextHolder;

public final class TalkSelect extends AppContextHolder {
    public final int type;

    public TalkSelect(int type) {
        this.type = type;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TalkSelect)) {
            return false;
        }
        TalkSelect other = (TalkSelect) o;
        return type == other.type;
    }

    @Override
    public final int hashCode() {
        // The code is its own hash, so type 2 hashes to 2; no range is enforced.
        return type;
    }

    @Override
    public final String toString() {
        return ComposeHelperKt.appendInt(new StringBuilder("TalkSelect(type="), type, ")");
    }
}
