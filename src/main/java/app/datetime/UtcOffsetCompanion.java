/*
 * Returns the kotlinx-datetime serializer for UtcOffset values through this companion-style
 * accessor.
 */
package app.datetime;

import kotlinx.datetime.UtcOffset;
import kotlinx.serialization.KSerializer;

import kotlinx.datetime.serializers.UtcOffsetSerializer;

import org.jetbrains.annotations.NotNull;

public final class UtcOffsetCompanion {
    @NotNull
    public final KSerializer<UtcOffset> serializer() {
        return UtcOffsetSerializer.INSTANCE;
    }
}
