/*
 * Returns the serializer that encodes LocalTime values as ISO 8601 time-of-day strings.
 */
package app.datetime;

import kotlinx.datetime.LocalTime;
import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class LocalTimeCompanion {
    @NotNull
    public final KSerializer<LocalTime> serializer() {
        return kotlinx.datetime.serializers.LocalTimeIso8601Serializer.INSTANCE;
    }
}
