package com.cloud.sophon.android.android

import android.app.Activity
import android.content.ContentProvider
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.Choreographer
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.ads4.DebugConfigs
import app.download.AuthRepository
import com.cloud.sophon.android.android.models.views.DebugConfigItem
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.enums.VerificationCodeType
import com.cloud.sophon.android.models.requests.dto.CheckVerificationRequestDto
import com.cloud.sophon.android.models.requests.dto.UserSignUpRequestDto
import com.cloud.sophon.android.models.requests.dto.VerificationRequestDto
import com.cloud.sophon.android.models.results.CheckVerificationResult
import java.io.File
import java.time.Duration
import java.util.Collections
import java.util.WeakHashMap
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubserver.StubServer

/**
 * The start command: `mvn -q test-compile exec:exec@start [-Dlaunch.activity=CLASS] [-Dlaunch.data=URI]
 * [-Dlaunch.extras=k=v,k2=v2] [-Dlaunch.signin=true|EMAIL]` (JUnitCore runs this class; it is no *Test, so the test
 * run leaves it out). It starts the backend stand-in, creates the manifest's providers, points the app at the
 * stand-in as the debug screen does, may sign up an account through the app's own sign-up calls, then starts the
 * activity as Android does (Robolectric has already created the manifest's Application), follows the activities it
 * starts, writes target/start.png and prints the shown activity and the texts on its screen. LaunchTest calls the
 * same helpers.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {

    @Test
    fun start() {
        val server = StubServer.start()
        try {
            prepare(server)
            property("launch.signin")?.takeIf { it != "false" }?.let {
                signUp(server, if ('@' in it) it else "start@example.com")
            }
            val activity = launch(intent(property("launch.activity"), property("launch.data"), property("launch.extras")))
            val png = File("target/start.png")
            writePng(activity, png)
            println("Activity: ${activity.javaClass.name}")
            screenTexts(activity).forEach { println("Text: $it") }
            println("Screen: ${png.path}")
        } finally {
            server.stop()
        }
    }

    companion object {
        private const val STEP = 100L

        /** The activities brought up so far, in order. */
        val started = mutableListOf<String>()

        private fun property(name: String): String? = System.getProperty(name)?.takeIf { it.isNotBlank() }

        /**
         * Creates the manifest's content providers, which Android creates at the process start and Robolectric leaves
         * out (androidx.startup's starts WorkManager and ProcessLifecycleOwner), then saves and applies the hosts as
         * DebugConfigViewModel's SaveConfig does, all four on the stand-in.
         */
        @JvmStatic
        fun prepare(server: StubServer) {
            val app = RuntimeEnvironment.getApplication()
            // Animations off, as on a test device: Robolectric's WebView never ends a load, so a spinner would spin forever.
            Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
            // Android names the process after the package when the manifest gives no android:process; Robolectric's
            // package manager sets that default on a copy once the application has meta-data, and WorkManager then
            // takes the app for a secondary process and drops every work request ("Ignoring schedule request").
            app.applicationInfo.processName = app.applicationInfo.processName ?: app.packageName
            val flags = PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA
            app.packageManager.getPackageInfo(app.packageName, flags).providers?.forEach {
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
            }
            val item = DebugConfigItem(
                baseUrl = server.baseUrl,
                baseCloudUrl = server.baseUrl,
                baseWebUrl = server.baseUrl,
                baseSandboxUrl = server.baseUrl,
            )
            DebugConfigs.applyDebugConfig(item)
            DebugConfigs.saveDebugConfig(item)
            // The host's network, as a phone on Wi-Fi has it; Robolectric's active network has no capabilities.
            val wifi = ShadowNetworkCapabilities.newInstance()
            shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            val cm = app.getSystemService(ConnectivityManager::class.java)!!
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
            restartComposeDispatcher()
        }

        /**
         * Compose's main-thread dispatcher is made once per process. Robolectric drops the main looper's messages after
         * each test, with the dispatch it had scheduled, and the dispatcher then waits on it for good: a later test's
         * screens draw once and never recompose. So a test that finds it waiting clears its flags and schedules it again.
         */
        private fun restartComposeDispatcher() {
            val ui = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
            val flags = listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")
                .map { AndroidUiDispatcher::class.java.getDeclaredField(it).apply { isAccessible = true } }
            if (flags.none { it.getBoolean(ui) }) return
            flags.forEach { it.setBoolean(ui, false) }
            ui.dispatch(EmptyCoroutineContext, Runnable {})
            AndroidUiDispatcher::class.java.getDeclaredMethod("postFrameCallback\$ui_release", Choreographer.FrameCallback::class.java)
                .invoke(ui, Choreographer.FrameCallback {})
        }

        /** The network callbacks already told of the network. */
        private val told = Collections.newSetFromMap(WeakHashMap<ConnectivityManager.NetworkCallback, Boolean>())

        /**
         * Android calls a network callback with the network in use right after it is registered; Robolectric doesn't.
         * So each step of [idle] tells the callbacks registered since the last step, once each.
         */
        private fun reportNetwork() {
            val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java) ?: return
            val network = cm.activeNetwork ?: return
            val caps = cm.getNetworkCapabilities(network) ?: return
            shadowOf(cm).networkCallbacks.filter { told.add(it) }.forEach {
                it.onAvailable(network)
                it.onCapabilitiesChanged(network, caps)
            }
        }

        /**
         * Creates the account on the stand-in as the sign-up screens do (code sent, code verified, sign-up with the
         * checksum); AuthRepository.signUp stores the user and token, so the app starts signed in.
         */
        @JvmStatic
        fun signUp(server: StubServer, email: String, password: String = "start-pass-1") = runBlocking {
            AuthRepository.sendVerification(VerificationRequestDto(email, VerificationCodeType.REGISTRATION))
            val verified = AuthRepository.checkVerification(
                CheckVerificationRequestDto(email, server.lastCode(email), VerificationCodeType.REGISTRATION)
            )
            val checksum = (verified.data as CheckVerificationResult).checksum
            val result = AuthRepository.signUp(UserSignUpRequestDto(email, password, checksum))
            check(result.code == ResponseCode.SUCCESS.code) { "sign-up failed: $result" }
        }

        /**
         * The launcher's intent (MAIN/LAUNCHER, as the home screen sends it) for the manifest's LAUNCHER activity or
         * when [activity] names it; else an explicit intent, as the app's callers build them. [data] becomes the
         * intent's data URI, [extras] ("key=value,key2=value2") its string extras.
         */
        @JvmStatic
        fun intent(activity: String? = null, data: String? = null, extras: String? = null): Intent {
            val app = RuntimeEnvironment.getApplication()
            val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            val name = activity?.let { if (it.startsWith(".")) app.packageName + it else it }
            val intent = if (name == null || name == launcher.component?.className) launcher else Intent().setClassName(app, name)
            data?.let { intent.data = Uri.parse(it) }
            extras?.split(Regex(",(?=[\\w.]+=)"))?.forEach {
                intent.putExtra(it.substringBefore('='), it.substringAfter('=', ""))
            }
            return intent
        }

        /** Runs what the app posted to the main thread while real time passes for the IO threads, in steps, for [millis]. */
        @JvmStatic
        fun idle(millis: Long = STEP) {
            var elapsed = 0L
            while (elapsed < millis) {
                reportNetwork()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP))
                layOutComposeViews()
                Thread.sleep(STEP)
                elapsed += STEP
            }
        }

        /** Idles in steps until [ok] holds; fails after [millis]. */
        @JvmStatic
        fun awaitUntil(what: String, millis: Long = 20000, ok: () -> Boolean) {
            var elapsed = 0L
            while (!ok()) {
                if (elapsed >= millis) fail("timed out waiting for: $what")
                idle()
                elapsed += STEP
            }
        }

        /**
         * Creates, starts and resumes the intent's activity, then runs the main looper and the coroutines for
         * [millis] in steps (the clock advances and real time passes for the IO threads); each activity that the
         * shown one starts is brought up the same way. Returns the activity on top.
         */
        @JvmStatic
        fun launch(intent: Intent, millis: Long = 8000): Activity {
            val app = RuntimeEnvironment.getApplication()
            var current = bringUp(intent)
            var elapsed = 0L
            while (elapsed < millis) {
                idle()
                elapsed += STEP
                val next = shadowOf(app).nextStartedActivity ?: continue
                if (next.component?.packageName != app.packageName) {
                    println("Started outside the app: $next")
                    continue
                }
                current.pause()
                val started = bringUp(next)
                if (current.get().isFinishing) current.stop().destroy() else current.stop()
                current = started
            }
            return current.get()
        }

        @Suppress("UNCHECKED_CAST")
        private fun bringUp(intent: Intent): ActivityController<Activity> {
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            started += type.name
            println("Started: ${type.name}")
            return Robolectric.buildActivity(type, intent).setup()
        }

        /**
         * Draws the activity's window once, as a frame would: a lazy list composes the rows that have come in since
         * (Robolectric draws no frames of its own).
         */
        @JvmStatic
        fun draw(activity: Activity) {
            val view = activity.window.decorView
            view.draw(Canvas(Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)))
        }

        /**
         * Draws the activity's window into a PNG file. Coil's painters (rememberAsyncImagePainter, AsyncImage) start
         * their load only once drawn, at the drawn size, and Robolectric draws no frames: so it draws, idles while the
         * loads end and the layout follows, and draws again, until the picture holds still (at most 3 s).
         */
        @JvmStatic
        fun writePng(activity: Activity, file: File) {
            val view = activity.window.decorView
            var bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            for (round in 1..3) {
                idle(1000)
                val next = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(next))
                if (next.sameAs(bitmap)) break
                bitmap = next
            }
            file.parentFile?.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }

        /** Robolectric's window list: the root view of each window shown. */
        private fun windowRoots(): List<View> {
            val global = Class.forName("android.view.WindowManagerGlobal")
            val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null))
            return (views as List<*>).filterIsInstance<View>()
        }

        /**
         * A Compose view whose content changed without changing its own size (a lazy list's new rows, a sheet's items)
         * asks only for a redraw and is laid out at the next frame; Robolectric draws no frames, so each step of [idle]
         * lays out those that wait, as that frame would.
         */
        @OptIn(ExperimentalComposeUiApi::class)
        private fun layOutComposeViews() {
            fun walk(view: View) {
                if (view is ViewRootForTest && view.hasPendingMeasureOrLayout) view.measureAndLayoutForTest()
                if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
            }
            windowRoots().filter { it.isAttachedToWindow }.forEach { walk(it) }
        }

        /** The activity's windows, its own first, then those of its dialogs and popups (Robolectric's window list). */
        @JvmStatic
        fun windows(activity: Activity): List<View> {
            fun owned(view: View) = generateSequence(view.context) { (it as? ContextWrapper)?.baseContext }.any { it === activity }
            return listOf(activity.window.decorView) + windowRoots()
                .filter { it !== activity.window.decorView && it.isAttachedToWindow && owned(it) }
        }

        /** The texts of the activity's windows: TextViews, and the Compose semantics' Text and EditableText. */
        @JvmStatic
        fun screenTexts(activity: Activity): List<String> {
            val texts = mutableListOf<String>()
            fun walkSemantics(node: SemanticsNode) {
                node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
                node.config.getOrNull(SemanticsProperties.EditableText)?.let { texts += it.text }
                node.children.forEach { walkSemantics(it) }
            }
            fun walkViews(view: View) {
                if (view.visibility != View.VISIBLE) return
                if (view is TextView && view.text.isNotEmpty()) texts += view.text.toString()
                if (view is ViewRootForTest) walkSemantics(view.semanticsOwner.unmergedRootSemanticsNode)
                if (view is ViewGroup) for (i in 0 until view.childCount) walkViews(view.getChildAt(i))
            }
            windows(activity).forEach { walkViews(it) }
            return texts
        }
    }
}
