/*
 * Packages one deferred call as a Runnable. kind picks an action, and target and argument are cast
 * to the types that action needs when run() executes. Kinds 0 to 4 hand a media metrics event to a
 * BackEvent's playback session. The other kinds forward to helpers in this app, Room, WorkManager,
 * playback code, and the AppLovin and Facebook SDKs. Any kind outside 0 to 28 falls to the
 * ViewIndexer default.
 */
package app.callback;

import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.room.MultiInstanceInvalidationClient;
import androidx.room.MultiInstanceInvalidationClient$callback$1;
import androidx.room.TransactionExecutor;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.background.greedy.TimeLimiter;
import androidx.work.impl.constraints.trackers.ConstraintTracker;

import events.ContextCallback;
import events.EventRunnable;
import events.PlayerController;
import events.PlayerEvent;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.h2_2;
import com.applovin.impl.adview.a_2;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.sdk.nativeAd.b_2;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener;
import com.applovin.sdk.AppLovinAd;
import com.facebook.AccessToken;
import com.facebook.AccessTokenManager;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.ProgressOutputStream;
import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEvent;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.AppEventsLoggerImpl;
import com.facebook.appevents.SessionEventsState;
import com.facebook.appevents.codeless.CodelessLoggingEventListener;
import com.facebook.appevents.codeless.ViewIndexer;
import com.facebook.appevents.codeless.ViewIndexer$schedule$indexingTask$1;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.util.ArrayList;
import java.util.List;

import playback.SampleLoggerState;
import playback.SphericalRenderer;

import source.ChannelActionIntent;

import app.tasks.MathUtils;

public final class TaskRunnable implements Runnable {
    /**
     * Picks the branch in run(). It must match the real types of target and argument, or run()
     * fails with ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Callers must pass a kind whose casts fit the objects given.
     */
    public TaskRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Fixes kind 2 so a playback error event reaches reportPlaybackErrorEvent.
     */
    public TaskRunnable(BackEvent target, PlaybackErrorEvent argument) {
        kind = 2;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Fixes kind 1 so a network event reaches reportNetworkEvent.
     */
    public TaskRunnable(BackEvent target, NetworkEvent argument) {
        kind = 1;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Kinds 0 to 4 differ only in the event type and the matching report method.
                TrackChangeEvent event = (TrackChangeEvent) this.argument;
                ((BackEvent) this.target).playbackSession.reportTrackChangeEvent(event);
                return;
            case 1:
                NetworkEvent event2 = (NetworkEvent) this.argument;
                ((BackEvent) this.target).playbackSession.reportNetworkEvent(event2);
                return;
            case 2:
                PlaybackErrorEvent event3 = (PlaybackErrorEvent) this.argument;
                ((BackEvent) this.target).playbackSession.reportPlaybackErrorEvent(event3);
                return;
            case 3:
                PlaybackMetrics metrics = (PlaybackMetrics) this.argument;
                ((BackEvent) this.target).playbackSession.reportPlaybackMetrics(metrics);
                return;
            case 4:
                PlaybackStateEvent event4 = (PlaybackStateEvent) this.argument;
                ((BackEvent) this.target).playbackSession.reportPlaybackStateEvent(event4);
                return;
            case 5:
                // Runs the task, and the finally block calls a() on the executor even when the
                // task throws.
                Runnable runnable = (Runnable) this.argument;
                androidx.appcompat.app.q_2 executor = (androidx.appcompat.app.q_2) this.target;
                executor.getClass();
                try {
                    runnable.run();
                    return;
                } finally {
                    executor.a();
                }
            case 6:
                MultiInstanceInvalidationClient$callback$1.a((MultiInstanceInvalidationClient) this.target, (String[]) this.argument);
                return;
            case 7:
                TransactionExecutor transactionExecutor = (TransactionExecutor) this.argument;
                // Here target is the task and argument the executor, the reverse of most kinds.
                TransactionExecutor.a((Runnable) this.target, transactionExecutor);
                return;
            case 8:
                TimeLimiter.a((TimeLimiter) this.target, (StartStopToken) this.argument);
                return;
            case 9:
                ConstraintTracker constraintTracker = (ConstraintTracker) this.argument;
                ConstraintTracker.a((List) this.target, constraintTracker);
                return;
            case 10:
                PlayerController controller = (PlayerController) this.target;
                SampleLoggerState sampleLoggerState = (SampleLoggerState) this.argument;
                controller.getClass();
                // The empty synchronized block waits until no other thread holds the
                // sampleLoggerState monitor before the event is sent.
                synchronized (sampleLoggerState) {
                }
                SphericalRenderer renderer = controller.renderer;
                String tag = MathUtils.DEVICE_INFO;
                ActionResetFileId actionResetFileId = renderer.owner.collector;
                actionResetFileId.sendEvent(actionResetFileId.createEventTime((ChannelActionIntent) actionResetFileId.periodTracker.readingPeriod), 1013, new callbacks.EventCallback(10));
                return;
            case 11:
                PlayerEvent playerEvent = (PlayerEvent) this.argument;
                PlayerController playerController = ((ContextCallback) ((app.ads5.CallbackAdapter) this.target).delegate).controller;
                Handler handler = playerController.handler;
                // Without a handler, the event is dropped rather than run on this thread.
                if (handler != null) {
                    handler.post(new EventRunnable(playerController, playerEvent, 9));
                    return;
                }
                return;
            case 12:
                // jobFinished is told false for rescheduling, so the system does not retry the
                // job.
                int classInit = JobInfoSchedulerService.a;
                ((JobInfoSchedulerService) this.target).jobFinished((JobParameters) this.argument, false);
                return;
            case 13:
                AppLovinFullscreenActivity.c((AppLovinFullscreenActivity) this.target, (Long) this.argument);
                return;
            case 14:
                AppLovinFullscreenActivity.a((AppLovinFullscreenActivity) this.target, (h2_2) this.argument);
                return;
            case 15:
                a_2.a((a_2) this.target, (MotionEvent) this.argument);
                return;
            case 16:
                a_2.t((a_2) this.target, (WebView) this.argument);
                return;
            case 17:
                a_2.p((a_2) this.target, (AppLovinAd) this.argument);
                return;
            case 18:
                b_2.e((b_2) this.target, (AppLovinNativeAdImpl) this.argument);
                return;
            case 19:
                ImageViewUtils.b((ImageView) this.target, (Bitmap) this.argument);
                return;
            case 20:
                AppLovinAdapterAdViewListener.a((AppLovinAdapterAdViewListener) this.target, (AppLovinAd) this.argument);
                return;
            case 21:
                AccessTokenManager.b((AccessTokenManager) this.target, (AccessToken.AccessTokenRefreshCallback) this.argument);
                return;
            case 22:
                FacebookSdk.i((Context) this.target, (String) this.argument);
                return;
            case 23:
                GraphRequest.Companion.b((ArrayList) this.target, (GraphRequestBatch) this.argument);
                return;
            case 24:
                ProgressOutputStream progressOutputStream = (ProgressOutputStream) this.argument;
                ProgressOutputStream.b((GraphRequestBatch.OnProgressCallback) this.target, progressOutputStream);
                return;
            case 25:
                AppEventQueue.b((AccessTokenAppIdPair) this.target, (AppEvent) this.argument);
                return;
            case 26:
                SessionEventsState sessionEventsState = (SessionEventsState) this.argument;
                AppEventQueue.d((AccessTokenAppIdPair) this.target, sessionEventsState);
                return;
            case 27:
                AppEventsLoggerImpl appEventsLoggerImpl = (AppEventsLoggerImpl) this.argument;
                AppEventsLoggerImpl.Companion.a((Context) this.target, appEventsLoggerImpl);
                return;
            case 28:
                // The Bundle argument goes first and the String target second.
                CodelessLoggingEventListener.a((Bundle) this.argument, (String) this.target);
                return;
            // Every kind not matched above, including any value past 28, runs the ViewIndexer
            // task.
            default:
                ViewIndexer.b((ViewIndexer) this.target, (ViewIndexer$schedule$indexingTask$1) this.argument);
        }
    }
}
