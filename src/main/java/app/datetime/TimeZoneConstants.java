/*
 * Captures the system default time zone once, when this class loads.
 */
package app.datetime;

import kotlinx.datetime.TimeZone;

public abstract class TimeZoneConstants {
    public static final TimeZone systemZone = TimeZone.Companion.currentSystemDefault();
}
