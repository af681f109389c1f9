/*
 * Supplies the serializer that encodes DatePeriod values as ISO 8601 duration strings.
 */
package app.datetime;

import kotlinx.datetime.DatePeriod;
import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class DatePeriodCompanion {
    @NotNull
    public final KSerializer<DatePeriod> serializer() {
        return kotlinx.datetime.serializers.DatePeriodIso8601Serializer.INSTANCE;
    }
}
