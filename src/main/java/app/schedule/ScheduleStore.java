package app.schedule;

import app.path.draw.PathOperationList;

import kotlin.jvm.functions.Function1;

/**
 * A store that can also remove keys, observe one key or observe many keys together.
 */
public interface ScheduleStore extends KeyedSink {
    PathOperationList getSnapshot();

    void observeKey(String path, Function1 handler);

    void observeAll(Function1[] handlers, Function1 handler);

    ScheduleStore withOverrides();
}
