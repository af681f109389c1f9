/*
 * Getter and setter contract for a time of day down to milliseconds, a DateValue, and a time zone
 * held as a DecimalFraction rather than a boxed Integer.
 */
package app.schedule;

import app.math.DecimalFraction;

public interface TimeFields {
    Integer getMillisecond();

    Integer getSecond();

    Integer getHour();

    Integer getMinute();

    void setHour(Integer n);

    DateValue getDate();

    void setMinute(Integer n);

    void setTimeZone(DecimalFraction b);

    void setSecond(Integer n);

    DecimalFraction getTimeZone();

    void setMillisecond(Integer n);

    void setDate(DateValue date);
}
