/*
 * Concrete kotlinx-datetime DateTimePeriod that keeps its month, day and nanosecond totals in
 * final fields and returns them from the getters the library reads.
 */
package app.datetime;

import kotlinx.datetime.DateTimePeriod;

public final class DateTimePeriodValue extends DateTimePeriod {
    public final int totalMonths;
    public final int days;
    /**
     * Time portion in nanoseconds, kept as a long because one day alone is 86,400,000,000,000
     * nanoseconds, far beyond int range.
     */
    public final long totalNanoseconds;

    public DateTimePeriodValue(int totalMonths, int days, long totalNanoseconds) {
        super(null);
        this.totalMonths = totalMonths;
        this.days = days;
        this.totalNanoseconds = totalNanoseconds;
    }

    @Override // kotlinx.datetime.DateTimePeriod
    public final int getDays() {
        return this.days;
    }

    @Override // kotlinx.datetime.DateTimePeriod
    public final int getTotalMonths$kotlinx_datetime() {
        return this.totalMonths;
    }

    @Override // kotlinx.datetime.DateTimePeriod
    public final long getTotalNanoseconds$kotlinx_datetime() {
        return this.totalNanoseconds;
    }
}
