package app.schedule;

import kotlin.jvm.functions.Function1;

/**
 * A store that can also remove keys, observe one key or observe many keys together.
 */
public interface ScheduleStore extends KeyedSink {
    /** The format built so far (app.path.draw.PathOperationList, which stays out of the build, was named here). */
    Object getSnapshot();

    void observeKey(String path, Function1 handler);

    void observeAll(Function1[] handlers, Function1 handler);

    ScheduleStore withOverrides();
}
