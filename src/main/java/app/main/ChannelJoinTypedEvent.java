/*
 * Channel action intent that carries an integer join type. Equality, hashing and text all derive
 * from that single value.
 */
package app.main;

import unnamed.ComposeHelperKt;

public final class ChannelJoinTypedEvent extends ChannelActionIntent {
    public final int type;

    public ChannelJoinTypedEvent(int type) {
        this.type = type;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChannelJoinTypedEvent)) {
            return false;
        }
        ChannelJoinTypedEvent join = (ChannelJoinTypedEvent) other;
        // Two events are equal exactly when their type values match; for example, type 2 equals
        // type 2 and not type 3.
        return this.type == join.type;
    }

    @Override
    public final int hashCode() {
        // Uses the type itself as the hash, so equal types always give equal hashes.
        return this.type;
    }

    @Override
    public final String toString() {
        return ComposeHelperKt.appendIntString(new StringBuilder("ChannelJoin(type="), this.type, ")");
    }
}
