/*
 * Returns the serializer for FixedOffsetTimeZone values, so serialization code can obtain it
 * through this companion-style accessor.
 */
package app.datetime;

import kotlinx.datetime.FixedOffsetTimeZone;
import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class FixedOffsetTimeZoneCompanion {
    @NotNull
    public final KSerializer<FixedOffsetTimeZone> serializer() {
        return kotlinx.datetime.serializers.FixedOffsetTimeZoneSerializer.INSTANCE;
    }
}
