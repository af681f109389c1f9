/*
 * Returns the serializer that encodes LocalDate values as ISO 8601 calendar-date strings.
 */
package app.datetime;

import kotlinx.datetime.LocalDate;
import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class LocalDateCompanion {
    @NotNull
    public final KSerializer<LocalDate> serializer() {
        return kotlinx.datetime.serializers.LocalDateIso8601Serializer.INSTANCE;
    }
}
