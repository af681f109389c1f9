package app.datetime;

import kotlinx.datetime.UtcOffset;
import kotlinx.serialization.KSerializer;

import om.r_2;

import org.jetbrains.annotations.NotNull;

public final class UtcOffsetCompanion {
    @NotNull
    public final KSerializer<UtcOffset> serializer() {
        return r_2.a;
    }
}
