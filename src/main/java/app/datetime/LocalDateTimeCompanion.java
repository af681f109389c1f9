/*
 * Returns the serializer that encodes LocalDateTime values as ISO 8601 combined date-and-time
 * strings.
 */
package app.datetime;

import kotlinx.datetime.LocalDateTime;
import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class LocalDateTimeCompanion {
    @NotNull
    public final KSerializer<LocalDateTime> serializer() {
        return kotlinx.datetime.serializers.LocalDateTimeIso8601Serializer.INSTANCE;
    }
}
