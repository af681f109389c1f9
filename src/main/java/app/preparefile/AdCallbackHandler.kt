/*
 * Adapts one object, held in target, to whichever callback interface a caller needs, and the
 * constructor decides the role by what it stores there. Each method casts target to the type it
 * needs, so only the methods that match the stored object can run without a cast failure. The
 * roles are: reading options from an OptionBundle, sending work to six indexed worker threads,
 * finishing or failing a PendingLoad, opening a File as a channel, sizing an
 * ExtendedFloatingActionButton in its collapsed form, passing on a document scan result, and
 * relaying interstitial ad events to a preview activity or to a mediation adapter.
 */
package app.preparefile

import android.util.Log
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.lifecycle.lifecycleScope
import c3.PendingLoad
import com.cloud.sophon.android.android.activities.channel.detail.preview.picandvideo.PreviewVideoChannelActivity
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.mlkit.vision.documentscanner.internal.GmsDocumentScanningDelegateActivity
import com.vungle.ads.BaseAd
import com.vungle.ads.InterstitialAdListener
import com.vungle.ads.VungleError
import com.vungle.mediation.VungleInterstitialAdapter
import e5.LoadErrorDecision
import g.ActivityResultCallback
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.ConcurrentModificationException
import java.util.concurrent.CopyOnWriteArrayList
import app.credentials.ScanResultParser
import kotlinx.coroutines.launch
import app.ads4.FabSize
import mj.BackgroundExecutor
import q4.ScanSuccessListener
import app.cache.ScanFailureListener
import qj.ScanResultTask
import app.media.LoadCallback
import app.media.LoadScheduler
import app.media.LoadableTask
import t3.LoaderState
import app.data.model.DownloadListItem
import app.task.PrioritizedDispatcher
import app.task.TaskRunnerThread
import app.task.TaskWorker
import v.OptionBundle
import v.OptionKey
import v.PriorityLevel
import v.ReadableOptions
import vn.FileChannelProvider
import app.lifecycle2.AppLogger
import app.log.JsonLogger
import yh.InterstitialAdCallback

class AdCallbackHandler : ActivityResultCallback<Any?>, FabSize, LoadCallback, PrioritizedDispatcher,
    FileChannelProvider, InterstitialAdListener, InterstitialAdCallback, ReadableOptions {

    /**
     * Object the callbacks of the current role act on.
     */
    var target: Any? = null

    /**
     * The caller picks the role by the object passed in; nothing checks it here, so a wrong type
     * fails only when a method casts it.
     */
    constructor(target: Any?) {
        this.target = target
    }

    /**
     * Kind 6 builds the worker array that dispatch() needs; any other kind stores an empty
     * CopyOnWriteArrayList, which no method in this class casts to.
     */
    constructor(kind: Int) {
        when (kind) {
            6 -> {
                // Six task workers, addressed by index in dispatch()
                val workers = arrayOfNulls<TaskWorker>(6)
                // Each worker gets its loop index as its id, so worker 0 handles priority 0, and
                // onWorkerCreated() runs once per worker, six times in all.
                for (index in 0 until 6) {
                    val worker = TaskRunnerThread(index, "TaskRunnerImpl", 0)
                    TaskRunnerThread.onWorkerCreated()
                    workers[index] = worker
                }
                target = workers
            }
            else -> target = CopyOnWriteArrayList<Any>()
        }
    }

    /**
     * Leaves target null, so every method that casts target fails until a value is assigned.
     */
    constructor()

    /**
     * This method and the two after it pass straight through to the OptionBundle held in target.
     */
    override fun listKeys(): Set<*> {
        return (target as OptionBundle).listKeys()
    }

    override fun retrieveWithPriority(key: OptionKey, priority: PriorityLevel): Any? {
        return (target as OptionBundle).retrieveWithPriority(key, priority)
    }

    override fun getPriorities(key: OptionKey): Set<*> {
        return (target as OptionBundle).getPriorities(key)
    }

    /**
     * The priority is used directly as an array index, so only 0 to 5 are valid; 6 or a negative
     * value throws ArrayIndexOutOfBoundsException.
     */
    override fun dispatch(priority: Int, runnable: Runnable) {
        ((target as Array<TaskWorker>)[priority] as TaskRunnerThread).enqueue(runnable)
    }

    /**
     * Hands the error to the pending load's callback and returns DONT_RETRY whatever errorCount
     * is, so the first failure is final.
     */
    override fun onLoadError(
        loadable: LoadableTask,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        error: IOException,
        errorCount: Int
    ): LoadErrorDecision {
        (target as PendingLoad).callback.onError(error)
        return LoadScheduler.DONT_RETRY
    }

    /**
     * Cancellation is ignored, and the pending load's callback hears nothing from here.
     */
    override fun onLoadCanceled(loadable: LoadableTask, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean) {
    }

    override fun isSupported(): Boolean {
        return false
    }

    /**
     * Opens a new FileInputStream on every call; the returned channel holds that stream, so the
     * caller closes both by closing the channel.
     */
    @Throws(FileNotFoundException::class)
    override fun getChannel(): FileChannel {
        return FileInputStream(target as File).channel
    }

    /**
     * Height and width both return collapsedSize, so the reported size is square, matching
     * getLayoutParams().
     */
    override fun getHeight(): Int {
        return (target as ExtendedFloatingActionButton).collapsedSize
    }

    override fun getLayoutParams(): ViewGroup.LayoutParams {
        val button = target as ExtendedFloatingActionButton
        return ViewGroup.LayoutParams(button.collapsedSize, button.collapsedSize)
    }

    /**
     * Start and end padding are both collapsedPadding, keeping the collapsed button symmetric.
     */
    override fun getPaddingEnd(): Int {
        return (target as ExtendedFloatingActionButton).collapsedPadding
    }

    override fun getPaddingStart(): Int {
        return (target as ExtendedFloatingActionButton).collapsedPadding
    }

    override fun getWidth(): Int {
        return (target as ExtendedFloatingActionButton).collapsedSize
    }

    /**
     * The page is closed only when the user was already leaving; otherwise a failed load changes
     * nothing here.
     */
    override fun onInterstitialLoadFailed() {
        AppLogger.logTagFor(this) // interstitial ad failed to load
        val activity = target as PreviewVideoChannelActivity
        if (activity.isExiting) {
            AppLogger.logTagFor(this) // the user is leaving, so the page is closed right away
            activity.finishPage()
        }
    }

    fun onDownload(item: DownloadListItem) {
        AppLogger.logTagFor(this)
        JsonLogger.logVerbose("onDownloadListener " + "onDownload" + " item = " + item)
        (target as PreviewViewModel).handleIntent(OnDownloadEvent(item = item))
    }

    /**
     * Reads isInitialized while holding LoaderState.lock but acts after releasing it; if not
     * initialized, the load fails with an IOException wrapping ConcurrentModificationException
     * instead of completing.
     */
    override fun onLoadCompleted(loadable: LoadableTask, elapsedRealtimeMs: Long, loadDurationMs: Long) {
        val pendingLoad = target as PendingLoad
        val initialized = synchronized(LoaderState.lock) {
            LoaderState.isInitialized
        }
        if (!initialized) {
            val error = IOException(ConcurrentModificationException())
            pendingLoad.callback.onError(error)
        } else {
            pendingLoad.complete()
        }
    }

    override fun onActivityResult(result: Any?) {
        val activityResult = result as ActivityResult
        val activity = target as GmsDocumentScanningDelegateActivity
        val applicationContext = activity.applicationContext
        val parser = ScanResultParser(applicationContext, 0.toByte())
        val resultCode = activityResult.resultCode
        val data = activityResult.data
        val source = TaskCompletionSource<Any?>()
        // The result is parsed on BackgroundExecutor with a TaskCompletionSource; the activity's
        // success and failure listeners are attached to its task, and they still fire if the task
        // finished before they were added.
        BackgroundExecutor.INSTANCE.execute(ScanResultTask(parser, resultCode, data, source))
        source.task.addOnSuccessListener(ScanSuccessListener(activity)).addOnFailureListener(ScanFailureListener(activity))
    }

    override fun onAdClicked(baseAd: BaseAd) {
        val adapter = target as VungleInterstitialAdapter
        // Each mediation event is forwarded only when the adapter has a listener; otherwise it is
        // dropped. The SDK's start and end map to onAdOpened and onAdClosed.
        VungleInterstitialAdapter.j(adapter)?.onAdClicked(adapter)
    }

    override fun onAdDismissed() {
        AppLogger.logTagFor(this) // interstitial ad closed
        val activity = target as PreviewVideoChannelActivity
        // Closes the page if the user was leaving, then clears isExiting and releases the ad in
        // both cases, so a dismissed ad is never reused.
        if (activity.isExiting) {
            AppLogger.logTagFor(this) // the ad has been shown, so the page is closed
            activity.finishPage()
        }
        AppLogger.logTagFor(activity) // releasing the ad resources
        activity.isExiting = false
        activity.lifecycleScope.launch { activity.releaseInterstitialAd() }
    }

    override fun onAdEnd(baseAd: BaseAd) {
        val adapter = target as VungleInterstitialAdapter
        VungleInterstitialAdapter.j(adapter)?.onAdClosed(adapter)
    }

    override fun onAdFailedToLoad(baseAd: BaseAd, adError: VungleError) {
        // The SDK error is turned into an AdError, logged as a warning and passed on as a load
        // failure.
        val error: AdError = VungleMediationAdapter.getAdError(adError)
        Log.w(VungleMediationAdapter.TAG, error.toString())
        val adapter = target as VungleInterstitialAdapter
        VungleInterstitialAdapter.j(adapter)?.onAdFailedToLoad(adapter, error)
    }

    /**
     * A playback failure is only logged, and no listener is told.
     */
    override fun onAdFailedToPlay(baseAd: BaseAd, adError: VungleError) {
        val error: AdError = VungleMediationAdapter.getAdError(adError)
        Log.w(VungleMediationAdapter.TAG, error.toString())
    }

    override fun onAdImpression(baseAd: BaseAd) {
    }

    override fun onAdLeftApplication(baseAd: BaseAd) {
        val adapter = target as VungleInterstitialAdapter
        VungleInterstitialAdapter.j(adapter)?.onAdLeftApplication(adapter)
    }

    override fun onAdLoaded(baseAd: BaseAd) {
        val adapter = target as VungleInterstitialAdapter
        VungleInterstitialAdapter.j(adapter)?.onAdLoaded(adapter)
    }

    override fun onAdStart(baseAd: BaseAd) {
        val adapter = target as VungleInterstitialAdapter
        VungleInterstitialAdapter.j(adapter)?.onAdOpened(adapter)
    }

    override fun onInterstitialLoaded() {
        AppLogger.logTagFor(this) // interstitial ad loaded
        val activity = target as PreviewVideoChannelActivity
        // The ad is shown only when the user is leaving the page; otherwise it stays loaded until
        // a later exit.
        if (activity.isExiting) {
            activity.lifecycleScope.launch { activity.showInterstitialAd() }
        }
    }

    override fun onInterstitialShown() {
        AppLogger.logTagFor(this) // interstitial ad shown
    }

    /**
     * Start and impression events are ignored.
     */
    override fun onLoadStarted(loadable: LoadableTask, elapsedRealtimeMs: Long, loadDurationMs: Long, retryCount: Int) {
    }
}
