/*
 * Bundles many unrelated callback interfaces into one class: each override casts the stored target
 * to the type it needs and passes the callback argument to it. Where one method serves several
 * behaviours, the integer kind picks the branch in a when. Target and kind are set once at
 * construction and shared by every override. The execute branches run SQLite transactions on the
 * log event store: clearing dropped-event records, reading them into metrics, purging old events,
 * or loading transport contexts that still have events and scheduling them. Callers must pair each
 * kind with a target of the matching type, or the casts throw ClassCastException.
 */
package app.callback

import android.os.Build
import android.os.Parcelable
import android.util.Base64
import android.view.View

import androidx.activity.result.ActivityResult

import app.browser.IntentExtras
import app.browser.UpdateWebTabCurrentItem

import app.context.BackendRequest

import app.decoder.SampleLoggerState

import app.function.PermissionCallback

import app.lifecycle2.ServiceUtils

import app.log.JsonLogger

import app.metrics.EventMetrics
import app.metrics.LogEventDropReason

import app.persistence.LogEventStore

import app.player.ConfigHolder

import app.priority.PriorityMapper

import app.result.ActivityResultCallback

import app.scheduling.EventStoreHolder
import app.scheduling.TransportContextHolder

import app.seek.CallbackRegistrar
import app.seek.TimingConfig

import app.source.AdErrorState
import app.source.ValueHolder

import app.sync.SuccessCallback

import app.tasks.ListenerProvider
import app.tasks.MathUtils

import app.transport.TaskContinuation

import app.ui.PermissionDialogListener
import app.ui.PermissionNegativeAction
import app.ui.PermissionDismissAction
import app.ui.PermissionRequester

import app.view.TokenCallback

import app.xml.EmailChangeHandler

import com.applovin.impl.v4_2
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.browser.browser.BrowserWebActivity
import com.cloud.sophon.android.android.models.intent.BrowserWebIntentItem
import com.facebook.internal.ImageRequest
import com.facebook.internal.ImageResponse
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.facebook.login.widget.ProfilePictureView
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import com.unity3d.ads.IUnityAdsTokenListener

import java.io.IOException
import java.util.concurrent.CountDownLatch

/**
 * Shared callback: [kind] selects which behaviour runs, [target] is the object it forwards to.
 */
class SwitchCallback(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : ListenerProvider<Any?>, ActivityResultCallback<Any?>, CallbackRegistrar, OnSuccessListener<Any?>,
    SuccessCallback<Any?>, PermissionCallback<Any?, Any?>, com.applovin.impl.sdk.c_2.b_2, LoginClient.OnCompletedListener,
    ImageRequest.Callback, IUnityAdsTokenListener, TokenCallback, Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?>,
    SuccessContinuation<Any?, Any?>, TaskContinuation<Any?, Any?> {
    
    /**
     * Keeps adExecutor as the target and uses value directly as the kind; adConfig is not stored.
     */
    constructor(adConfig: AdConfig2, adExecutor: Any?, value: Int) : 
        this(adExecutor, value)
    
    /**
     * Always sets kind 2, whatever value holds, and invoke treats kind 2 as a no-op.
     */
    constructor(adConfig: AdConfig2, adExecutor: Any?, value: Long) : 
        this(adExecutor, 2)
    
    /**
     * Only value is kept, as the target with kind 3, so invoke's else branch later copies
     * value.value into the listener's loadErrorValue.
     */
    constructor(adConfig: AdConfig2, adExecutor: AdErrorState, value: ValueHolder, l: IOException, adExecutor2: Boolean) : 
        this(value, 3)
    
    /**
     * Forwards the event to the static handler, with the target as its receiver.
     */
    override fun a(event: com.applovin.impl.sdk.c_2.a_2) {
        com.applovin.impl.sdk.d_2.b(target as com.applovin.impl.sdk.d_2, event)
    }

    /**
     * Kind 14 routes the input to the ad handler; every other kind treats the target as an
     * EventGDTLogger and the input as a SessionEvent.
     */
    override fun apply(t: Any?): Any? {
        return when (kind) {
            14 -> com.applovin.impl.sdk.ad.b_2.z(target as com.applovin.impl.sdk.ad.e_2, t as v4_2)
            else -> EventGDTLogger.a(target as EventGDTLogger, t as SessionEvent)
        }
    }

    // Converts a time in microseconds to a sample index clamped to the stream length
    override fun timeUsToTargetTime(l: Long): Long {
        // Example: l = 500000 µs at sampleRate 44100 gives 500000 * 44100 / 1000000 = 22050.
        // Multiplying before dividing keeps sub-second precision, and the clamp maps negative
        // times to 0 and times past the end to totalSamples - 1.
        val timingConfig = target as TimingConfig
        return MathUtils.constrain(l * timingConfig.sampleRate / 1000000L, 0L, timingConfig.totalSamples - 1L)
    }

    /**
     * Kinds 10, 11 and 12 work on the log event store; any other kind loads pending transport
     * contexts and schedules them.
     */
    override fun execute(): Any? {
        return when (kind) {
            // Kind 10 empties the dropped-event table and stamps the upload time in one
            // transaction, so either both changes land or neither does.
            10 -> {
                val logEventStore = (target as EventStoreHolder).metricsStore as LogEventStore
                val database = logEventStore.getDatabase()
                database.beginTransaction()
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    // The clock value is read once and written into the SQL text as a plain
                    // number.
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=${logEventStore.clock.getTime()}").execute()
                    // Reached only if both statements succeeded; if either throws, endTransaction
                    // in the finally block rolls the transaction back.
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                null
            }
            11 -> {
                val logEventStore = target as LogEventStore
                val metricsBuilder = androidx.coordinatorlayout.widget.i(21, false)
                metricsBuilder.b = null
                metricsBuilder.d = ArrayList()
                metricsBuilder.c = null
                metricsBuilder.e = ""
                val database = logEventStore.getDatabase()
                database.beginTransaction()
                try {
                    // Collects the dropped-event counts into the metrics builder
                    val metrics = LogEventStore.tryWithCursor(
                        database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", arrayOf()),
                        androidx.work.a_2(logEventStore, HashMap(), metricsBuilder, 13)
                    ) as EventMetrics
                    // The metrics object is the branch's result, returned after the transaction is
                    // marked successful and before finally ends it.
                    database.setTransactionSuccessful()
                    metrics
                } finally {
                    database.endTransaction()
                }
            }
            // Kind 12 purges stale events. Example: clock 1000000 ms and cleanup age 600000 ms
            // give a threshold of 400000, so every event with timestamp_ms below 400000 is counted
            // and then deleted.
            12 -> {
                val logEventStore = target as LogEventStore
                val threshold = logEventStore.clock.getTime() - logEventStore.config.eventCleanupAge
                val database = logEventStore.getDatabase()
                database.beginTransaction()
                try {
                    val countCursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", arrayOf(threshold.toString()))
                    try {
                        // Each row is one transport's count of stale events, recorded as a
                        // MESSAGE_TOO_OLD drop in the same transaction as the delete, so the drop
                        // metrics match what is removed.
                        while (countCursor.moveToNext()) {
                            val count = countCursor.getInt(0)
                            val string = countCursor.getString(1)
                            logEventStore.recordLogEventDropped(count, LogEventDropReason.MESSAGE_TOO_OLD, string)
                        }
                    } finally {
                        // The count cursor is closed before the delete runs, even if recording a
                        // drop throws.
                        countCursor.close()
                    }
                    // The branch returns the number of rows delete removed; success is marked only
                    // after the delete itself returns.
                    database.delete("events", "timestamp_ms < ?", arrayOf(threshold.toString())).also {
                        database.setTransactionSuccessful()
                    }
                } finally {
                    database.endTransaction()
                }
            }
            else -> {
                // The join keeps only transport contexts that have at least one row in events, and
                // distinct removes duplicates when a context has many events.
                val transportContextHolder = target as TransportContextHolder
                val database = (transportContextHolder.eventStore as LogEventStore).getDatabase()
                database.beginTransaction()
                try {
                    val queryCursor = database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", arrayOf())
                    try {
                        mutableListOf<BackendRequest>().let { backendRequests ->
                            while (queryCursor.moveToNext()) {
                                val backendRequest = BackendRequest.builder()
                                backendRequest.setBackendName(queryCursor.getString(1))
                                // Priority is stored as an int and mapped back through
                                // PriorityMapper.
                                backendRequest.priority = PriorityMapper.valueOf(queryCursor.getInt(2))

                                val string = queryCursor.getString(3)
                                // Extras are stored as Base64 text and decoded with flag 0
                                // (Base64.DEFAULT); a null column stays null instead of becoming
                                // an empty array.
                                backendRequest.extras = if (string == null) null else Base64.decode(string, 0)
                                backendRequests.add(backendRequest.build())
                            }
                            backendRequests
                        }
                    } finally {
                        queryCursor.close()
                    }.also {
                        database.setTransactionSuccessful()
                    }
                } finally {
                    // forEach runs on the list only after endTransaction, so scheduling happens
                    // outside the database transaction; each request is passed to schedule with 1
                    // and false.
                    database.endTransaction()
                }.forEach { backendRequest ->
                    transportContextHolder.scheduler.schedule(backendRequest, 1, false)
                }
                null
            }
        }
    }

    /**
     * Kind 22 hands the provider to the native component proxy; every other kind goes to the
     * remote config proxy.
     */
    override fun handle(provider: Provider<Any?>) {
        when (kind) {
            22 -> CrashlyticsNativeComponentDeferredProxy.b(target as CrashlyticsNativeComponentDeferredProxy, provider)
            else -> RemoteConfigDeferredProxy.a(target as CrashlyticsRemoteConfigListener, provider)
        }
    }

    /**
     * The listener is cast to EventListener and then to AdExecutor in every branch except kind 2,
     * which changes nothing.
     */
    override fun invoke(listener: Any?) {
        val eventListener = listener as EventListener
        when (kind) {
            0 -> (eventListener as AdExecutor).configHolder = target as ConfigHolder
            1 -> {
                val adExecutor = eventListener as AdExecutor
                val sampleState = target as SampleLoggerState
                // Counts are added, not assigned, so repeated calls build running totals of
                // dropped and rendered frames.
                adExecutor.droppedFrames += sampleState.droppedBuffers
                adExecutor.renderedFrames += sampleState.renderedBuffers
            }
            2 -> null
            else -> {
                val adExecutor = eventListener as AdExecutor
                adExecutor.loadErrorValue = (target as ValueHolder).value
            }
        }
    }

    /**
     * Kind 4 handles a permission-request result map; every other kind handles an ActivityResult
     * for the browser screen.
     */
    override fun onActivityResult(t: Any?) {
        when (kind) {
            4 -> {
                val map = t as Map<String, Boolean>
                // Example: {CAMERA=true, RECORD_AUDIO=false} gives {RECORD_AUDIO}, the set of
                // permissions that were refused.
                val deniedPermissions = map.entries.filter { entry -> !entry.value }.map { entry -> entry.key }.toSet()
                val permissionRequester = target as PermissionRequester
                // An empty map also leaves the set empty, so it is reported as success.
                if (deniedPermissions.isEmpty()) {
                    permissionRequester.onResult(true)
                } else {
                    // If the activity has been collected, the check yields null, which is not
                    // true, so control falls to the else branch, where the null activity again
                    // means no dialog is shown.
                    if (permissionRequester.activityRef.get()?.let { activity ->
                            deniedPermissions.any { activity.shouldShowRequestPermissionRationale(it) }
                        } == true) {
                        // At least one refused permission can still be explained, so a dialog is
                        // shown whose positive button gets the requester and the refused set; the
                        // negative and dismiss actions receive 1.
                        permissionRequester.activityRef.get()?.let { activity ->
                            androidx.appcompat.app.i(activity).setTitle(activity.getString(R.string.permission_title_need_request))
                                .a(activity.getString(R.string.permission_content_need_request, permissionRequester.formatPermissions(deniedPermissions)))
                                .d(activity.getString(R.string.permission_btn_positive), PermissionDialogListener(permissionRequester, deniedPermissions))
                                .b(activity.getString(R.string.permission_btn_nagative), PermissionNegativeAction(permissionRequester, 1))
                                .c(PermissionDismissAction(permissionRequester, 1))
                                .create()
                                .show()
                        }
                    } else {
                        // No refused permission can be explained, so a different dialog is shown
                        // whose positive listener gets the activity; the negative and dismiss
                        // actions receive 0, which tells the two dialogs apart.
                        permissionRequester.activityRef.get()?.let { activity ->
                            androidx.appcompat.app.i(activity).setTitle(activity.getString(R.string.permission_title_denied))
                                .a(activity.getString(R.string.permission_content_denied, permissionRequester.formatPermissions(deniedPermissions)))
                                .d(activity.getString(R.string.permission_btn_denied), PermissionDialogListener(activity, permissionRequester))
                                .b(activity.getString(R.string.permission_btn_nagative), PermissionNegativeAction(permissionRequester, 0))
                                .c(PermissionDismissAction(permissionRequester, 0))
                                .create()
                                .show()
                        }
                    }
                }
            }
            else -> {
                val activityResult = t as ActivityResult

                // -1 is Activity.RESULT_OK; canceled or other results are ignored.
                if (activityResult.resultCode == -1) {
                    val browserWebActivity = target as BrowserWebActivity
                    ServiceUtils.tagOf(browserWebActivity)
                    JsonLogger.log("BrowserWebActivity ==>Result: $activityResult")
                    activityResult.data?.let { intent ->
                        val model = if (Build.VERSION.SDK_INT >= 33) {
                            IntentExtras.getDataExtra(intent) as BrowserWebIntentItem?
                        } else {
                            intent.getParcelableExtra<Parcelable>("data") as? BrowserWebIntentItem
                        }
                        ServiceUtils.tagOf(browserWebActivity)
                        JsonLogger.log("BrowserWebActivity ==>Result: $model")
                        // Only a parsed item is turned into an UpdateWebTabCurrentItem event and
                        // sent to the activity's view model.
                        model?.let {
                            val str = it.url
                            val viewModel = browserWebActivity.viewModel
                            val viewState = UpdateWebTabCurrentItem(it)
                            viewModel.onEvent(viewState)
                        }
                    }
                }
            }
        }
    }

    /**
     * Passes the image response to the profile picture view's static handler.
     */
    override fun onCompleted(response: ImageResponse) {
        val profilePictureView = target as ProfilePictureView
        ProfilePictureView.a(profilePictureView, response)
    }

    /**
     * Passes the success value straight to the email change handler.
     */
    override fun onSuccess(o: Any?) {
        val emailChangeHandler = target as EmailChangeHandler
        emailChangeHandler.invoke(o)
    }

    override fun onUnityAdsTokenReady(s: String?) {
        // A null token becomes an empty string, so onSuccess never receives null.
        val str = s ?: ""
        (target as SignalCallbacks).onSuccess(str)
    }

    /**
     * Returns whatever the drag handle's own handler reports for this action.
     */
    override fun perform(view: View): Boolean {
        val bottomSheetDragHandleView = target as BottomSheetDragHandleView
        return bottomSheetDragHandleView.c()
    }

    /**
     * Continues the fetch chain by passing the fetched ConfigContainer, together with the stored
     * fetch response, to the handler, and returns the Task it produces.
     */
    override fun then(o: Any?): Task<Any?> {
        val fetchResponse = target as ConfigFetchHandler.FetchResponse
        return ConfigFetchHandler.b(fetchResponse, o as ConfigContainer)
    }

    /**
     * Passes the login result to the fragment's static handler.
     */
    override fun onCompleted(result: LoginClient.Result) {
        val loginFragment = target as LoginFragment
        LoginFragment.g(loginFragment, result)
    }

    /**
     * Kinds 24 to 26 pick a Crashlytics task continuation; any other kind treats the target as a
     * SuccessContinuation.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            24 -> SessionReportingCoordinator.b(target as SessionReportingCoordinator, task)
            25 -> Utils.a(target as CountDownLatch, task)
            26 -> CrashlyticsWorker.d(target as Runnable, task)
            else -> CrashlyticsWorker.e(target as SuccessContinuation<*, *>, task)
        }
    }
}
