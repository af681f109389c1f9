/*
 * Runs one of many unrelated callback jobs, chosen by the integer kind fixed at construction, so
 * one Runnable class can be posted to executors, views or handlers for all of them. Every
 * constructor stores kind, payload and target. run() switches on kind and casts payload and target
 * to the types that kind expects, so a mismatched pair fails with ClassCastException only when the
 * job runs. The jobs include handing a finished future to a callback or coroutine, putting a
 * Callable's outcome into a TaskCompletionSource, draining a reference queue, and Cronet and
 * activity-recreation steps. Any kind without its own branch calls AdManager.onRequestFinished.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch

import android.app.Activity
import android.app.Application
import android.graphics.Typeface
import android.util.Log
import android.view.View
import androidx.appcompat.app.t0_2
import androidx.concurrent.futures.j_2
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.mlkit_common.zzrr
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.behavior.SwipeDismissBehavior
import com.unity3d.scar.adapter.common.h_2
import app.ads2.ActivityListener
import app.compress.ReceiverRegistration
import app.core.MultiTypeHolder
import app.core.SignalsCollectedListener
import app.errors.ErrorCodeException
import app.startup.CallbackAdapter
import fonts.FontRetrievalCallback
import functions.ValueConsumer
import futureaccess.FailureAccessFuture
import futures.FutureUtils
import loader.LoadTask
import models.ModelResource
import recreation.ActivityLifecycleCallbacks
import recreation.ActivityRecreateReflection
import references.TrackedReference
import net.fenbevio.AdManager
import net.fenbevio.ChannelCreateCallbacks
import java.lang.ref.ReferenceQueue
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.util.HashMap
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CancellableContinuationImpl
import org.chromium.net.CronetException
import org.chromium.net.impl.CronetBidirectionalStream
import org.chromium.net.impl.CronetUrlRequest
import org.json.JSONObject

class TaskRunnable : Runnable {
    /**
     * Selects the branch of run(). Each value fixes which types payload and target must have, and
     * it never changes for the object's life.
     */
    @JvmField
    val kind: Int
    /**
     * Mutable only because kind 16 reads its buffer once and then sets it to null. Every other
     * kind treats payload as read-only input, with target as the second operand.
     */
    @JvmField
    var payload: Any?
    @JvmField
    val target: Any?

    constructor(kind: Int, payload: Any?, target: Any?) {
        this.kind = kind
        this.payload = payload
        this.target = target
    }

    // Same fields, with the target given before the payload
    constructor(kind: Int, target: Any?, targetFirst: Boolean, payload: Any?) : this(kind, payload, target)

    /**
     * Kind 16 starts with a null payload. notifyReadCompleted reads whatever payload holds when
     * run() executes, as a nullable ByteBuffer.
     */
    constructor(target: CronetUrlRequest?) : this(16, null, target)

    /**
     * Kind 11 keeps the view as payload and the behavior as target, because run() reposts this
     * same object on that view.
     */
    constructor(behavior: SwipeDismissBehavior<*>?, view: View?, flag: Boolean) : this(
        11, view, behavior
    )

    /**
     * Kind 1 bridges a future into a suspended coroutine: the future is the payload and the
     * continuation is the target.
     */
    constructor(task: PendingFuture, continuation: CancellableContinuationImpl<*>) :
            this(1, task, continuation)

    override fun run() {
        when (kind) {
            // Exactly one of onFailure or onSuccess is invoked, because each failure path returns
            // before onSuccess is reached.
            0 -> {
                val future = payload as PendingFuture
                val callback = target as BrowserEvent
                if (future is FailureAccessFuture) {
                    // A completed trusted future exposes its failure without blocking
                    var failure: Throwable? = null
                    val base = future as AbstractPendingFuture
                    if (base is TrustedFuture) {
                        val value = base.value
                        if (value is FutureFailure) {
                            failure = value.exception
                        }
                    }
                    if (failure != null) {
                        callback.onFailure(failure)
                        return
                    }
                }
                // Only ExecutionException is unwrapped to its cause, so the callback sees the
                // failure the future stored. Any other Throwable from getDone, Errors included,
                // reaches onFailure exactly as thrown.
                val result: Any? = try {
                    FutureUtils.getDone(future)
                } catch (e: ExecutionException) {
                    callback.onFailure(e.cause)
                    return
                } catch (e: Throwable) {
                    callback.onFailure(e)
                    return
                }
                callback.onSuccess(result)
            }

            1 -> {
                val iface = payload as PendingFuture
                @Suppress("UNCHECKED_CAST")
                val cont = target as CancellableContinuationImpl<Any?>
                // A cancelled future cancels the continuation instead of reading a value.
                // Otherwise the value read through j_2.getUninterruptibly resumes it, and an
                // ExecutionException resumes it with the cause. A null cause throws
                // NullPointerException out of run() rather than resuming.
                if (iface.isCancelled) {
                    cont.cancel()
                } else {
                    try {
                        cont.resumeWith(Result.success(j_2.getUninterruptibly(iface)))
                    } catch (e: ExecutionException) {
                        cont.resumeWith(Result.failure(e.cause ?: throw NullPointerException()))
                    }
                }
            }

            2 -> ((target as h_2).c as ActivityListener).onActivity(payload as Activity)
            // The adapter's target is nullable, so when there is no callback the typeface is
            // dropped without any call.
            3 -> {
                ((payload as CallbackAdapter).target as FontRetrievalCallback?)?.onFontRetrieved(target as Typeface)
            }

            4 -> (payload as ValueConsumer).accept(target)
            5 -> {
                val result = target as MultiTypeHolder
                val map = result.first as HashMap<*, *>
                val callback = payload as SignalsCollectedListener
                // A non-empty map wins over any error and is sent as a JSON object, so a map of k
                // to v arrives as {"k":"v"}. With an empty map, a non-null error string in second
                // reports failure, and a null one reports success with an empty string.
                if (map.size > 0) {
                    callback.onSignalsCollected(JSONObject(map).toString())
                } else {
                    val error = result.second as String?
                    if (error == null) {
                        callback.onSignalsCollected("")
                    } else {
                        callback.onSignalsCollectionFailed(error)
                    }
                }
            }

            6 -> (target as LoadTask).let {
                val data = payload
                // The cancelled flag decides which loader callback receives the data. status
                // becomes 3 after either one, but only if that callback returns without throwing.
                if (it.cancelled.get()) it.loader.dispatchOnCancelled(it, data) else it.loader.dispatchOnLoadComplete(
                    it,
                    data
                )
                it.status = 3
            }

            7 -> {
                val queue: ReferenceQueue<*> = payload as ReferenceQueue<*>
                // remove() blocks until the next reference is enqueued, and the loop condition is
                // checked only between removals. The thread therefore stays here until the target
                // set is found empty at a check. Interrupts are swallowed and the wait resumes.
                while (!(target as Set<*>).isEmpty()) {
                    try {
                        val ref = queue.remove() as TrackedReference<*>
                        // registry.remove returns false for a reference that is no longer
                        // registered, and that reference is skipped without clear(). So clear()
                        // runs once per reference that was still registered.
                        if (!ref.registry.remove(ref)) {
                            continue
                        }
                        ref.clear()
                    } catch (e: InterruptedException) {
                    }
                }
            }

            // An ErrorCodeException from the callable reaches the task unchanged. Any other
            // Exception is wrapped in a new ErrorCodeException that keeps the cause. Throwables
            // that are not Exceptions propagate out of run().
            8 -> {
                val output: Any? = try {
                    (payload as Callable<*>).call()
                } catch (e: ErrorCodeException) {
                    (target as TaskCompletionSource<*>).setException(e)
                    return
                } catch (e: Exception) {
                    (target as TaskCompletionSource<*>).setException(
                        ErrorCodeException(
                            "Internal error has occurred when executing ML Kit tasks",
                            e
                        )
                    )
                    return
                }
                @Suppress("UNCHECKED_CAST")
                (target as TaskCompletionSource<Any?>).setResult(output)
            }

            9 -> {
                val task = payload as ModelResource
                val cause = target as TaskCompletionSource<*>
                // Each run releases one count, and the shared release happens only when the count
                // reaches zero. With a count of 2, the first run leaves 1 and only completes its
                // task. The second reaches 0, sets the static released flag and calls
                // delegate.zzc() under the task's lock, then clears active. checkState throws
                // IllegalStateException when more runs happen than the count allowed.
                val remaining = task.pendingCount.decrementAndGet()
                Preconditions.checkState(remaining >= 0)
                if (remaining == 0) {
                    synchronized(task) {
                        ModelResource.released = true
                        task.delegate.zzc()
                    }
                    task.active.set(false)
                }
                // zzrr.zza() runs on every release, not only the last, before the task completes
                // with a null result.
                zzrr.zza()
                @Suppress("UNCHECKED_CAST")
                (cause as TaskCompletionSource<Any?>).setResult(null)
            }

            10 -> {
                // getAndSet records the current thread, and checkState throws
                // IllegalStateException if that replaced a non-null value, so runs for one
                // registration must not overlap.
                val registry = payload as ReceiverRegistration
                @Suppress("UNCHECKED_CAST")
                Preconditions.checkState(
                    (registry.runningThread as AtomicReference<Any?>).getAndSet(Thread.currentThread()) == null
                )
                val task = target as Runnable
                try {
                    task.run()
                } catch (e: Throwable) {
                    try {
                        @Suppress("UNCHECKED_CAST")
                        (registry.runningThread as AtomicReference<Any?>).set(null)
                        registry.onTaskFinished()
                    } catch (e2: Throwable) {
                        e.addSuppressed(e2)
                    }
                    throw e
                }
                @Suppress("UNCHECKED_CAST")
                (registry.runningThread as AtomicReference<Any?>).set(null)
                registry.onTaskFinished()
            }

            11 -> {
                // While the behavior's a field is non-null and its continueSettling() returns
                // true, this same runnable is posted again for the next animation frame. It
                // repeats each frame until settling reports done.
                val listener = (target as SwipeDismissBehavior<*>).a
                if (listener != null && listener.continueSettling()) {
                    (payload as View).postOnAnimation(this)
                }
            }

            12 -> {
                (payload as ActivityLifecycleCallbacks).currentActivity = target
            }

            13 -> {
                (payload as Application).unregisterActivityLifecycleCallbacks(target as ActivityLifecycleCallbacks)
            }

            14 -> {
                // Reading performStopActivity3Params can itself throw. A RuntimeException is kept
                // for the check at the end, while any other Throwable is logged and ends the run.
                var error: RuntimeException? = null
                var stopMethod: Method? = null
                try {
                    stopMethod = ActivityRecreateReflection.performStopActivity3Params
                } catch (e: RuntimeException) {
                    error = e
                } catch (th: Throwable) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", th)
                    return
                }
                if (error == null) {
                    val activity = target
                    val instance = payload
                    try {
                        // payload is the receiver of the reflective call and target is the
                        // activity argument. The three-parameter form adds a reason string, and
                        // the two-parameter form is used when that method reference is null. A
                        // normal return ends the run.
                        if (stopMethod != null) {
                            stopMethod.invoke(instance, activity, false, "AppCompat recreation")
                        } else {
                            ActivityRecreateReflection.performStopActivity2Params.invoke(instance, activity, false)
                        }
                        return
                    } catch (e: RuntimeException) {
                        error = e
                    } catch (th: Throwable) {
                        Log.e(
                            "ActivityRecreator",
                            "Exception while invoking performStopActivity",
                            th
                        )
                        return
                    }
                }
                // A RuntimeException that fails the test below is dropped without logging. For
                // example, an IllegalStateException whose message starts with Unable to stop is
                // dropped because its class is a subclass.
                val exception = error!!
                // Only the plain "Unable to stop" RuntimeException is passed on
                if (exception.javaClass == RuntimeException::class.java && exception.message != null && exception.message!!.startsWith("Unable to stop")) {
                    throw exception
                }
            }

            15 -> (target as CronetBidirectionalStream).f(payload as CronetException)
            16 -> notifyReadCompleted()
            else -> (payload as AdManager).onRequestFinished((target as ChannelCreateCallbacks))
        }
    }

    /**
     * Takes the buffer out of payload and nulls payload before any callback, so this runnable
     * keeps no reference to it afterwards. Under the lock on target.f it returns without calling
     * back when target.h() is true, and otherwise sets target.e. onReadCompleted itself is called
     * outside that lock. Any Exception raised inside the try goes to CronetUrlRequest.b together
     * with the request.
     */
    private fun notifyReadCompleted() {

        (target as CronetUrlRequest).d()
        val buffer = payload as ByteBuffer?
        this.payload = null
        try {
            synchronized(target.f) {
                if (target.h()) {
                    return
                }
                target.e = true
            }
            target.j.onReadCompleted(
                (target as CronetUrlRequest),
                target.A,
                buffer
            )
        } catch (e: Exception) {
            CronetUrlRequest.b((target as CronetUrlRequest), e)
        }
    }

    /**
     * Only kind 0 gets a custom string: a t0_2 built from the class's simple name. A new
     * MultiTypeHolder holding the callback target is stored as second of the holder previously in
     * helper.d, and then becomes helper.d itself. Every other kind uses Object.toString().
     */
    override fun toString(): String =
        if (kind != 0) super.toString() else {
            val helper = t0_2(TaskRunnable::class.java.simpleName, 25)
            val holder = MultiTypeHolder(14, false)
            (helper.d as MultiTypeHolder).second = holder
            helper.d = holder
            holder.first = target as BrowserEvent
            helper.toString()
        }
}
