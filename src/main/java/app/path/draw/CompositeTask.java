/*
 * Joins three AnalyticsBackend handles built from a ComposableLambdaSource into one task. The
 * constructor creates each handle, passes it to BottomReportSubmitUpdate.addHandle, and adds this
 * task as its listener. run calls run on every AdConfig2 added through register, in the order they
 * were added.
 */
package app.path.draw;

import java.util.ArrayList;
import java.util.List;

import animation.AdConfig2;
import animation.AnalyticsBackend;
import layer.BottomReportSubmitUpdate;
import model.ComposableLambdaSource;

public final class CompositeTask implements ActivityRecordHandler, AdConfig2 {
    public final boolean enabled;
    public final int priority;

    public final AnalyticsBackend firstHandle;
    public final AnalyticsBackend secondHandle;
    public final AnalyticsBackend thirdHandle;
    public final ArrayList listeners = new ArrayList();

    /**
     * Each handle is given to submitUpdate before this task listens to it. enabled and priority
     * are read from the request once and stored as plain values.
     */
    public CompositeTask(BottomReportSubmitUpdate submitUpdate, ComposableLambdaSource request) {
        this.enabled = request.enabled;
        this.priority = request.priority;
        this.firstHandle = request.first.create();
        this.secondHandle = request.second.create();
        this.thirdHandle = request.third.create();

        submitUpdate.addHandle(this.firstHandle);
        submitUpdate.addHandle(this.secondHandle);
        submitUpdate.addHandle(this.thirdHandle);

        this.firstHandle.addListener(this);
        this.secondHandle.addListener(this);
        this.thirdHandle.addListener(this);
    }

    @Override
    public void onUpdate(List active, List inactive) {
    }

    public void register(AdConfig2 listener) {
        this.listeners.add(listener);
    }

    // Forwards a change of any handle to every registered listener
    @Override
    public void run() {
        // The size is read on each pass, so a listener registered during run is also reached in
        // the same loop.
        for (int i = 0; i < this.listeners.size(); i++) {
            ((AdConfig2) this.listeners.get(i)).run();
        }
    }
}
