/*
 * Aggregates the binder, attacher and full-controller contracts into one interface.
 */
package app.schedule;

public interface ScheduleManager extends ScheduleBinder, ScheduleAttacher, FullController {
}
