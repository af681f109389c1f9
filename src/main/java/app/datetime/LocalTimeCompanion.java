package app.datetime;

import kotlinx.datetime.LocalTime;
import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class LocalTimeCompanion {
    @NotNull
    public final KSerializer<LocalTime> serializer() {
        return om.n_2.a;
    }
}
