/*
 * Lists the java.time DayOfWeek constants, Monday first, as Kotlin EnumEntries.
 */
package app.datetime;

import java.time.DayOfWeek;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public abstract class DayOfWeekHolder {
    public static final EnumEntries entries = EnumEntriesKt.enumEntries(DayOfWeek.values());
}
