/*
 * Thread pool executor that, when a submission is rejected, inspects its queue, counts the queued
 * runnables by class, and rethrows the rejection naming the classes that have more than 32 queued
 * entries. Static fields hold pool sizing values derived from the processor count, a 128-slot
 * queue and a single-thread executor. The constructor does not read these fields and takes its
 * sizes from its arguments.
 */
package app.task;

import android.os.AsyncTask;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import threading.SingleThreadExecutor;

/**
 * An ExecutorService variant that provides additional diagnostics for rejected job submissions.
 */
public final class DiagnosticThreadPoolExecutor extends ThreadPoolExecutor {

    public static final SingleThreadExecutor singleThreadExecutor;
    /**
     * Set once in the static initializer to the processor count minus one, clamped to the range 2
     * to 4.
     */
    public static final int corePoolSize;
    public static final ArrayBlockingQueue workQueue;
    /**
     * Set once in the static initializer to twice the processor count plus one.
     */
    public static final int maximumPoolSize;

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable r) {
        String className;
        try {
            super.execute(r);
        } catch (RejectedExecutionException e) {
            // Maps each class name to the number of queued runnables of that class. It is built
            // only on the rejection path, so accepted submissions do no counting.
            Map classCount = new HashMap();
            // The loop works on an array copy of the queue, so runnables taken or added by other
            // threads meanwhile do not disturb it.
            for (Runnable loopR : (Runnable[]) getQueue().toArray(new Runnable[0])) {
                Class runnableClass = loopR.getClass();
                try {
                    if (runnableClass == BaseFuture.class) {
                        throw new ClassCastException();
                    }
                    // Runnables created inside an AsyncTask are counted under the task's own class.
                    if (runnableClass.getEnclosingClass() == AsyncTask.class) {
                        // this$0 is the synthetic field holding the outer instance of an inner
                        // class. Reading it gives the AsyncTask object, whose runtime class is the
                        // concrete subclass.
                        Field declaredField = runnableClass.getDeclaredField("this$0");
                        declaredField.setAccessible(true);
                        runnableClass = declaredField.get(loopR).getClass();
                    }
                } catch (NoSuchFieldException | IllegalAccessException ignored) {
                    // Fall back to the queued runnable's own class.
                }
                className = runnableClass.getName();
                // Starts from 0 for a class seen the first time and adds one, so three queued
                // runnables of one class end at 3.
                classCount.put(className, Integer.valueOf((classCount.containsKey(className) ? ((Integer) classCount.get(className)).intValue() : 0) + 1));
            }
            StringBuilder msg = new StringBuilder();
            for (Map.Entry entry : (Set<Map.Entry>) classCount.entrySet()) {
                // Only counts above 32 are named. With 33 of one class and 95 of another, both
                // appear; a class with exactly 32 is left out.
                if (((Integer) entry.getValue()).intValue() > 32) {
                    msg.append((String) entry.getKey());
                    msg.append(' ');
                }
            }
            // An empty list is reported as NO CLASSES FOUND. The original rejection is chained as
            // the cause, so its message and stack stay available.
            throw new RejectedExecutionException(androidx.compose.material3.internal.c_2.E("Prominent classes in AsyncTask: ", msg.length() == 0 ? "NO CLASSES FOUND" : msg.toString()), e);
        }
    }

    public DiagnosticThreadPoolExecutor(int coreSize, int maxSize, long keepAliveTime, TimeUnit unit, BlockingQueue queue, ThreadFactory factory) {
        super(coreSize, maxSize, keepAliveTime, unit, queue, factory);
    }

    static {
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        // With 8 processors this gives min(7,4)=4, then max(2,4)=4. With 2 processors it gives
        // min(1,4)=1, which max raises to 2.
        int max = Math.max(2, Math.min(availableProcessors - 1, 4));
        corePoolSize = max;
        // For example, 8 processors give 17.
        int maxPool = (availableProcessors * 2) + 1;
        maximumPoolSize = maxPool;
        singleThreadExecutor = new SingleThreadExecutor(1);
        // Bounded to 128 entries. A ThreadPoolExecutor using it rejects work once its threads are
        // at the maximum and the queue is full.
        workQueue = new ArrayBlockingQueue(128);
    }
}
