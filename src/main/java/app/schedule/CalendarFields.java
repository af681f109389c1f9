/*
 * Shared static field descriptors for calendar parts, each reading its value through a
 * ProviderSource over a property singleton. Month, day of month and day of week carry the bounds 1
 * to 12, 1 to 31 and 1 to 7. Year is a SimpleField with no bounds.
 */
package app.schedule;

import app.fields.ProviderSource;
import app.fields.RangedField;
import app.fields.SimpleField;

public abstract class CalendarFields {
    public static final SimpleField yearField = 
        new SimpleField(new ProviderSource(YearProperty.INSTANCE), null, 14);
    public static final RangedField monthField = 
        new RangedField(new ProviderSource(MonthProperty.INSTANCE), 1, 12, null, 56);
    public static final RangedField dayOfMonthField = 
        new RangedField(new ProviderSource(DayOfMonthProperty.INSTANCE), 1, 31, null, 56);
    public static final RangedField dayOfWeekField = 
        new RangedField(new ProviderSource(DayOfWeekProperty.INSTANCE), 1, 7, null, 56);
}
