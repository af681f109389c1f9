/*
 * Task runner that buffers tasks in Java until a native task runner exists, then hands each
 * buffered task to it and sends later tasks straight through. The first postTask calls
 * ensureInitialized. That either creates the native runner at once or, while PostTask's pre-native
 * list exists, joins that list and allocates the buffers. initNative drains the buffers, publishes
 * the native pointer and registers a weak TaskRunnerRef. Once the runner is garbage collected,
 * cleanUpReferences uses the pointer the ref kept to release the native side.
 */
package app.task;

import J.N;

import android.util.Pair;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;

import org.chromium.base.task.PostTask;

import app.tasks.DispatchRunnable;

/**
 * A {@link TaskRunner} that holds tasks until its native task runner exists, then posts them to it.
 */
public class NativeTaskRunner implements TaskRunner {
    /**
     * Receives TaskRunnerRefs after their runners are garbage collected; cleanUpReferences drains
     * it.
     */
    public static final ReferenceQueue referenceQueue = new ReferenceQueue();
    /**
     * Keeps the TaskRunnerRefs strongly reachable so they can still be enqueued. Access is guarded
     * by synchronizing on the set itself.
     */
    public static final HashSet liveRefs = new HashSet();
    public boolean initialized;
    /**
     * Zero until initNative publishes it. It is volatile so postTask can read it without taking
     * the lock.
     */
    public volatile long nativePointer;
    public ArrayList pendingDelayedTasks;
    /**
     * Non-null only between a deferred ensureInitialized and initNative. pendingDelayedTasks holds
     * Pairs of a Runnable and its delay.
     */
    public LinkedList pendingTasks;

    public static void cleanUpReferences() {
        while (true) {
            // poll does not block, so the loop ends as soon as the queue is empty.
            TaskRunnerRef ref = (TaskRunnerRef) referenceQueue.poll();
            if (ref == null) {
                return;
            }
            // Release the native side of a runner that has been garbage collected.
            N.MERCiIV8(ref.taskId);
            HashSet refs = liveRefs;
            synchronized (refs) {
                refs.remove(ref);
            }
        }
    }

    public final DispatchRunnable pumpTask = new DispatchRunnable(this, 4);
    public final int sequenceType;
    public final Object lock = new Object();
    public final int taskTraits;
    public final String traceName;

    public NativeTaskRunner(int taskTraits, String traceNamePrefix, int sequenceType) {
        this.taskTraits = taskTraits;
        this.traceName = traceNamePrefix.concat(".PreNativeTask.run");
        this.sequenceType = sequenceType;
    }

    public final void initNative() {
        // The native runner is created outside the lock, and its pointer stays local until both
        // buffers are drained.
        long pointer = N.M5_IQXaH(this.sequenceType, this.taskTraits);
        synchronized (this.lock) {
            LinkedList tasks = this.pendingTasks;
            if (tasks != null) {
                Iterator it = tasks.iterator();
                while (it.hasNext()) {
                    Runnable runnable = (Runnable) it.next();
                    // Immediate tasks go first, in the order they were posted, with delay 0.
                    // Delayed tasks follow with their stored delay.
                    N.MGnQU$47(pointer, runnable, 0, runnable.getClass().getName());
                }
                this.pendingTasks = null;
            }
            ArrayList delayedTasks = this.pendingDelayedTasks;
            if (delayedTasks != null) {
                Iterator it2 = delayedTasks.iterator();
                while (it2.hasNext()) {
                    Pair pair = (Pair) it2.next();
                    N.MGnQU$47(pointer, (Runnable) pair.first, ((Long) pair.second).longValue(), pair.first.getClass().getName());
                }
                this.pendingDelayedTasks = null;
            }
            // Because the pointer is published only after draining, a postTask that sees it
            // non-zero cannot overtake a buffered task.
            this.nativePointer = pointer;
        }
        HashSet refs = liveRefs;
        synchronized (refs) {
            // This must follow the pointer assignment, because TaskRunnerRef copies nativePointer
            // when it is constructed.
            refs.add(new TaskRunnerRef(this));
        }
        // Also sweeps refs of any other runners collected earlier.
        cleanUpReferences();
    }

    public final void postTask(Runnable runnable) {
        if (this.nativePointer != 0) {
            N.MGnQU$47(this.nativePointer, runnable, 0, runnable.getClass().getName());
            return;
        }
        synchronized (this.lock) {
            ensureInitialized();
            // Checked again because ensureInitialized may have just created the native runner.
            // That works here because Java monitors are reentrant, so initNative can re-take lock.
            // In that case the task goes straight to native.
            if (this.nativePointer == 0) {
                this.pendingTasks.add(runnable);
                // A pump is scheduled once for every buffered task.
                schedulePump();
            } else {
                N.MGnQU$47(this.nativePointer, runnable, 0, runnable.getClass().getName());
            }
        }
    }

    /**
     * By default the pump is handed to PostTask.d; HandlerTaskRunner overrides this.
     */
    public void schedulePump() {
        PostTask.d.execute(this.pumpTask);
    }

    /**
     * Runs its body at most once. postTask calls it while holding lock.
     */
    public final void ensureInitialized() {
        if (!this.initialized) {
            this.initialized = true;
            Object preNativeLock = PostTask.a;
            boolean deferred;
            synchronized (preNativeLock) {
                ArrayList preNativeRunners = PostTask.b;
                // A non-null PostTask.b means the runner must wait: it is added to that list and
                // gets buffers. Otherwise initNative runs immediately and no buffers are made.
                deferred = preNativeRunners != null;
                if (deferred) {
                    preNativeRunners.add(this);
                }
            }
            if (!deferred) {
                initNative();
                return;
            }
            this.pendingTasks = new LinkedList();
            this.pendingDelayedTasks = new ArrayList();
        }
    }
}
