/*
 * Getter and setter contract for year, month, day and week as boxed Integers.
 */
package app.schedule;

public interface DateFields {
    Integer getYear();

    void setYear(Integer n);

    Integer getMonth();

    void setMonth(Integer n);

    void setDay(Integer n);

    Integer getDay();

    Integer getWeek();

    void setWeek(Integer n);
}
