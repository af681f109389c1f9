package app.fields

/** One part of a date-time format that a ScheduleBinder/ScheduleAttacher builder takes in (bind/attach). */
interface PathOperation
