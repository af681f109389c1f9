package app.datetime;

import j$.time.ZoneOffset;
import j$.time.temporal.TemporalAccessor;
import j$.time.temporal.TemporalQuery;

public final class ZoneOffsetQuery implements TemporalQuery {
    @Override
    public final Object queryFrom(TemporalAccessor temporalAccessor) {
        // Throws DateTimeException when the accessor cannot give an offset.
        return ZoneOffset.from(temporalAccessor);
    }
}
