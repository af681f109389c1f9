/*
 * A BrowserEvent carrying one final int type, chosen at construction. Two events are equal when
 * their type values match.
 */
package app.channel.settings;

import unnamed.ComposeHelperKt;

public final class TalkSelect extends BrowserEvent {
    public final int type;

    public TalkSelect(int i) {
        this.type = i;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TalkSelect)) {
            return false;
        }
        return this.type == ((TalkSelect) other).type;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the value itself, so type 3 hashes to 3.
        return Integer.hashCode(this.type);
    }

    @Override
    public String toString() {
        return ComposeHelperKt.closeWithInt(new StringBuilder("TalkSelect(type="), this.type, ")");
    }
}
