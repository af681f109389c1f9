package app.datetime;

import app.schedule.p0_2;
import app.schedule.q0_2;

public abstract class TimeZoneConstants {
    /**
     * Read once at class load. The field keeps that first value afterwards.
     */
    public static final p0_2 systemZone = (p0_2) q0_2.a.getValue();
}
