/*
 * Getter and setter contract for enabled state, volume, snooze count and priority, all boxed types
 * that can hold null.
 */
package app.schedule;

public interface AlarmSettings {
    Integer getSnoozeCount();

    Integer getVolume();

    Boolean isEnabled();

    void setEnabled(Boolean b);

    void setVolume(Integer n);

    void setSnoozeCount(Integer n);

    void setPriority(Integer n);

    Integer getPriority();
}
