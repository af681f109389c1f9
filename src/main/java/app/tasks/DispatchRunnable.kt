/*
 * Runs one of several unrelated jobs on target, chosen by kind. Each kind casts target to the type
 * it expects, so a mismatched pair fails with a ClassCastException when run. The jobs include
 * refreshing network type and country for a phone-state tracker, recreating an activity through a
 * reflective relaunch on older Android versions, releasing video surfaces, unregistering a
 * receiver, running a queued native task and loading emoji font metadata. Several branches take a
 * lock owned by the target before touching shared fields. The font and task branches keep slow
 * work outside those locks. Any kind not listed, including negatives, falls to the audio session
 * branch.
 */
package app.tasks

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Process
import android.os.Trace
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import app.network.MiscUtils
import app.util2.CommonUtils
import app.task.NativeTaskRunner
import app.dispatch.TaskRunnable
import app.log.LogTags
import app.login.FontFileMapper
import app.lifecycle2.ServiceUtils
import app.media.PhoneStateTracker
import app.compress.ReceiverRegistration
import analytics.AnalyticsTracker
import ads.reward.AdLoadState
import com.cloud.sophon.android.android.activities.mission.MissionCenterActivity
import java.util.Locale
import org.chromium.base.TraceEvent
import org.chromium.net.impl.CronetUrlRequest
import org.chromium.net.impl.CronetUrlRequestContext
import emoji.FontRequestLoader
import videoplayer.ConnectivityReceiver
import videoplayer.SphericalRenderer
import videoplayer.VideoPlayer
import recreation.ActivityLifecycleCallbacks
import recreation.ActivityRecreateReflection
import playback.ExoPlayerTaskHolder
import playback.ReferenceCounter
import fontcompat.TypefaceCompatHolder
import testserver.TestServerApi
import androidx.coordinatorlayout.widget.i

/**
 * kind is read on every run, so one instance always repeats the same job.
 */
class DispatchRunnable(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val ctl = target as ClearIntent
                // Nothing is done when get returns null.
                val tracker = ctl.ref.get() as PhoneStateTracker?
                if (tracker != null) {
                    val types = ctl.timing.currentType()
                    val state = tracker.network
                    synchronized(state) {
                        // This parses as (type already set and no forced refresh) or (type
                        // unchanged and country known). For example, currentType 3 with
                        // forceRefresh false returns here whatever the new type is.
                        if (state.currentType != 0 && !state.forceRefresh || state.currentType == types && state.countryIso != null) {
                            return@synchronized
                        }
                        state.currentType = types
                        // The new type is stored even for 0, 1 and 8, but those types report no
                        // sample and leave the country and counters untouched.
                        if (types == 1 || types == 0 || types == 8) {
                            return@synchronized
                        }
                        if (state.countryIso == null) {
                            val context = state.context
                            val tel = context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                            val iso = tel?.networkCountryIso
                            // The country comes from the network ISO code when a context, a
                            // telephony service and a non-empty code all exist. Otherwise it comes
                            // from the default locale's country. It is upper-cased either way.
                            val country = if (context == null || tel == null || TextUtils.isEmpty(iso)) {
                                MiscUtils.toUpperCaseAscii(Locale.getDefault().country)
                            } else {
                                MiscUtils.toUpperCaseAscii(iso!!)
                            }
                            state.countryIso = country
                        }
                        state.networkType = state.mapNetworkType(types)
                        val nowMs = android.os.SystemClock.elapsedRealtime()
                        // While changeCount is 0 the interval passed is 0. Otherwise it is the
                        // milliseconds since the previous report, truncated to Int.
                        state.reportSample(
                            if (state.changeCount > 0) (nowMs - state.lastElapsedMs).toInt() else 0,
                            state.pendingBytes, state.networkType
                        )
                        // Resetting the timestamp, the pending totals and the sample counters
                        // starts a fresh measuring window for the new network type.
                        state.lastElapsedMs = nowMs
                        state.pendingBytes = 0
                        state.pendingCount = 0L
                        state.pendingDuration = 0L
                        val counters = state.counters
                        counters.samples.clear()
                        counters.sortOrder = -1
                        counters.nextIndex = 0
                        counters.totalWeight = 0
                    }
                }
            }
            1 -> {
                val act = target as Activity
                if (!act.isFinishing) {
                    if (Build.VERSION.SDK_INT >= 28) {
                        act.recreate()
                    } else {
                        val okSdk = Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27
                        // Only API 26 and 27 need the relaunch method. Other older versions need
                        // just one of the two thread fields.
                        val hasMethod = !okSdk || ActivityRecreateReflection.relaunchMethod != null
                        val hasFields =
                            ActivityRecreateReflection.activityThreadField != null || ActivityRecreateReflection.fallbackField != null
                        var success = false
                        if (hasMethod && hasFields) {
                            try {
                                val token = ActivityRecreateReflection.tokenField.get(act)
                                val record = ActivityRecreateReflection.recordField.get(act)
                                if (token != null && record != null) {
                                    // success is set before any posting, so a throw anywhere below
                                    // is turned back to false by the catch and ends in a plain
                                    // recreate.
                                    success = true
                                    val app = act.application
                                    val lifecycle = ActivityLifecycleCallbacks(act)
                                    app.registerActivityLifecycleCallbacks(lifecycle)
                                    val handler = ActivityRecreateReflection.mainHandler
                                    try {
                                        // Task 12 is posted before the relaunch and task 13 in the
                                        // finally, so the registered lifecycle callbacks get their
                                        // follow-up task even when the relaunch throws.
                                        handler.post(
                                            TaskRunnable(
                                                12,
                                                lifecycle,
                                                token
                                            )
                                        )
                                        if (okSdk) {
                                            ActivityRecreateReflection.relaunchMethod!!.invoke(
                                                record,
                                                token,
                                                null as Any?,
                                                null as Any?,
                                                0,
                                                false,
                                                null as Any?,
                                                null as Any?,
                                                false,
                                                false
                                            )
                                        } else {
                                            act.recreate()
                                        }
                                    } finally {
                                        handler.post(TaskRunnable(13, app, lifecycle))
                                    }
                                }
                            } catch (t: Throwable) {
                                success = false
                            }
                        }
                        // This covers missing reflection members, a null token or record, and any
                        // throw.
                        if (!success) {
                            act.recreate()
                        }
                    }
                }
            }
            2 -> (target as ExoPlayerTaskHolder).callback.invoke()
            3 -> (target as ReferenceCounter).count--
            4 -> runQueuedTask()
            5 -> {
                val view = target as SphericalGLSurfaceView
                val surface = view.h
                // Each SphericalRenderer owner's video output is cleared only when view.h is
                // non-null, and this happens before view.g and view.h are released.
                if (surface != null) {
                    val listeners = view.a
                    val it = listeners.iterator()
                    while (it.hasNext()) {
                        (it.next() as SphericalRenderer).owner.setVideoOutput(null)
                    }
                }
                val drawer = view.g
                drawer?.release()
                surface?.release()
                // Both fields are nulled, so a second run finds nothing to release.
                view.g = null
                view.h = null
            }
            6 -> (target as CronetUrlRequestContext).d.decrementAndGet()
            7 -> (target as CronetUrlRequest).g.d.decrementAndGet()
            8 -> {
                val activity = target as MissionCenterActivity
                // Both paths log the tag, but only this one records a reward request failure and
                // sets TIMEOUT.
                if (!activity.adInitializer.isReady()) {
                    // AdMob load timed out and the ad really is not ready
                    val tag = LogTags.TAG
                    ServiceUtils.logTagFor(tag)
                    val sceneId = activity.viewModel.currentSceneId()
                    AnalyticsTracker.logAdRewardRequestFail(sceneId)
                    activity.viewModel.updateAdState(AdLoadState.TIMEOUT)
                } else {
                    // AdMob load timed out but the ad is ready, so no failure handling
                    val tag = LogTags.TAG
                    ServiceUtils.logTagFor(tag)
                }
            }
            9 -> loadFontAndNotify()
            10 -> {
                val holder = target as ReceiverRegistration
                (holder.context as Context).unregisterReceiver(holder.receiver as ConnectivityReceiver)
            }
            11 -> {
                val rec = target as ConnectivityReceiver
                val state = rec.state
                // The player is updated only while the state reports connected; otherwise nothing
                // happens.
                if (state.connected) {
                    val player = rec.renderer.player
                    player.updatePlayWhenReady(3, false)
                }
            }
            else -> {
                val player = target as VideoPlayer
                val am = CommonUtils.getAudioManager(player.context)
                // A new session id is generated on every run and stored in the holder before
                // posting.
                val sessionId = am.generateAudioSessionId()
                val holder = player.messageHolder
                holder.f = sessionId
                val task = AudioSessionTask(
                    holder,
                    sessionId,
                    0
                )
                val handlerWrapper = holder.c as HandlerWrapper
                // If the handler's looper thread has ended, the task is dropped, but holder.f
                // still keeps the new id.
                if (handlerWrapper.handler.looper.thread.isAlive) {
                    handlerWrapper.post(task)
                }
            }
        }
    }

    private fun runQueuedTask() {
        val runner = target as NativeTaskRunner
        TraceEvent.scoped(runner.traceName).use {
            var task: Runnable
            synchronized(runner.lock) {
                val queue = runner.pendingTasks
                // A null queue ends the run with nothing executed. The non-local return still
                // closes the trace scope opened by use.
                if (queue == null) {
                    return
                }
                // Only the poll happens under the lock. The task runs unlocked, so other threads
                // can reach the runner's lock while it executes.
                task = queue.poll() as Runnable
            }
            // Adjust thread priority based on traits
            when (runner.taskTraits) {
                0, 1 -> Process.setThreadPriority(10)
                2, 3 -> Process.setThreadPriority(0)
                4, 5 -> Process.setThreadPriority(-1)
            }
            task.run()
        }
    }

    private fun loadFontAndNotify() {
        val loader = target as FontRequestLoader
        synchronized(loader.lock) {
            // With no callback registered, nothing is fetched and finish is not called.
            if (loader.callback == null) {
                return
            }
        }
        try {
            val fetchResult = loader.fetchFonts()
            val status = fetchResult.resultCode
            // For status 2 the lock is only acquired and released. The status is still non-zero,
            // so the throw below follows.
            if (status == 2) {
                synchronized(loader.lock) {
                    // Only takes and releases the lock
                }
            }
            if (status != 0) {
                throw RuntimeException("fetchFonts result is not OK. (" + status + ")")
            }
            // metadataRepo takes the value of i(typeface, repo), the last expression of the inner
            // try.
            val metadataRepo = try {
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                Trace.beginSection(TestServerApi.sectionName("TypefaceCompat.createFromFontInfo"))
                // The inner trace section closes as soon as createFromFontInfo returns or throws,
                // so sections stay nested inside the outer buildTypeface one.
                val typeface = try {
                    TypefaceCompatHolder.impl.createFromFontInfo(loader.context, arrayOf(fetchResult), 0)
                } finally {
                    Trace.endSection()
                }
                val buffer = FontFileMapper.mapFontFile(loader.context, fetchResult.uri)
                // A missing buffer or typeface raises an exception, which the catch below reports
                // through onFailed.
                if (buffer != null && typeface != null) {
                    try {
                        Trace.beginSection("EmojiCompat.MetadataRepo.create")
                        val repo = ServiceUtils.createMetadataRepository(buffer)
                        i(typeface, repo)
                    } finally {
                        Trace.endSection()
                    }
                } else {
                    throw RuntimeException("Unable to open file.")
                }
            } finally {
                Trace.endSection()
            }
            // Callbacks run under the lock, so a callback cleared concurrently is seen as null and
            // skipped. finish runs outside the lock on both paths.
            synchronized(loader.lock) {
                loader.callback?.onLoaded(metadataRepo)
            }
            loader.finish()
        } catch (t: Throwable) {
            synchronized(loader.lock) {
                loader.callback?.onFailed(t)
            }
            loader.finish()
        }
    }
}
