/*
 * PlaybackControl that also accepts a PathOperation through attach.
 */
package app.schedule;

import app.fields.PathOperation;

public interface ScheduleAttacher extends PlaybackControl {
    void attach(PathOperation fieldBinding);
}
