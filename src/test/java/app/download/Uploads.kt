package app.download

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import androidx.core.content.FileProvider
import app.data.model.UploadListItem
import app.upload.OnItemClick
import com.cloud.sophon.android.android.Clicks
import com.cloud.sophon.android.android.Launch
import com.cloud.sophon.android.android.activities.main.MainActivity
import com.cloud.sophon.android.android.activities.splash.olduser.SplashOldUserActivity
import com.cloud.sophon.android.android.activities.transfermanager.TransferManagerActivity
import com.cloud.sophon.android.android.application.MyApplication
import com.cloud.sophon.android.android.models.intent.TransferIntentItem
import com.cloud.sophon.android.android.models.intent.TransferPageType
import com.cloud.sophon.android.models.dto.parameter.AddUploadTaskDto
import com.cloud.sophon.android.models.enums.UploadStatus
import java.io.File
import kotlin.random.Random
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The signed-in start and the upload queue, as the transfer and preview tests use them. */
object Uploads {
    /**
     * Signs a fresh account up and runs the signed-in start (as the login screens do: it registers the app's network
     * callback, which Launch.idle tells of the host's Wi-Fi).
     */
    fun signedInOnline(server: StubServer) {
        Launch.prepare(server)
        Launch.signUp(server, "user${Random.nextInt(1_000_000)}@example.com")
        (RuntimeEnvironment.getApplication() as MyApplication).launchStartupTask()
        // The chunk endpoint is kept for the process once the first chunk went out; each test has its own server.
        ke.ApiEndpoints.sessionUploadUrl = ""
        Launch.awaitUntil("the network reported", 5000) { logging.AppLogger.networkState == app.network.NetworkState.WIFI }
    }

    /**
     * The main screen as a signed-in user reaches it: MainActivity, and the returning user's paywall that it opens over
     * itself closed by the paywall's back button, which goes on to the main screen.
     */
    fun mainScreen(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java, Launch.intent(MainActivity::class.java.name)).setup()
        Launch.idle(1000)
        val paywall = generateSequence { shadowOf(app).nextStartedActivity }
            .lastOrNull { it.component?.className == SplashOldUserActivity::class.java.name }
        if (paywall != null) {
            main.pause()
            val shown = Launch.launch(paywall, 1000)
            main.stop()
            Clicks.click(shown, "Back")
            main.restart().resume()
            Launch.idle(1000)
        }
        return main.get()
    }

    /** Uploads [file], taps its row in the transfer manager's upload list and brings up the activity that the tap starts. */
    fun openFromUploadList(file: File, millis: Long = 3000): Activity {
        val item = upload(file)
        val intent = Intent(RuntimeEnvironment.getApplication(), TransferManagerActivity::class.java)
            .putExtra("extra_login_intent_item", TransferIntentItem(TransferPageType.UPLOAD))
        val list = Launch.launch(intent, 1500) as TransferManagerActivity
        val row = list.browseViewModel.state.value.showList.flatMap { it.children }.first { it.fileId == item.fileId }
        list.browseViewModel.handleIntent(OnItemClick(row))
        Launch.idle(2000)
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: error("no preview started")
        return Launch.launch(started, millis)
    }

    /**
     * Answers the picker that [screen] started last, as a system picker does: with content:// addresses of [files]
     * (copied into the cache and handed out through the app's FileProvider), readable by the app.
     */
    fun pick(screen: Activity, vararg files: File) {
        val app = RuntimeEnvironment.getApplication()
        val uris = files.map { src ->
            val copy = File(app.cacheDir, "picked/${src.name}").apply { parentFile?.mkdirs(); writeBytes(src.readBytes()) }
            FileProvider.getUriForFile(app, "com.cloud.sophon.provider", copy)
        }
        val data = Intent().setData(uris.first()).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        data.clipData = ClipData.newRawUri("picked", uris.first()).apply { uris.drop(1).forEach { addItem(ClipData.Item(it)) } }
        val picker = generateSequence { shadowOf(app).nextStartedActivity }
            .lastOrNull { it.action == Intent.ACTION_OPEN_DOCUMENT || it.action == Intent.ACTION_GET_CONTENT } ?: error("no picker started")
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, data)
        Launch.idle(1000)
    }

    fun localFile(name: String, bytes: ByteArray): File =
        File(RuntimeEnvironment.getApplication().filesDir, name).apply { writeBytes(bytes) }

    /** Uploads [file] through the queue (what UploadWorker hands on) and waits until its row is in the finished group. */
    fun upload(file: File): UploadListItem = runBlocking {
        UploadManager.addUploadTask(AddUploadTaskDto(listOf(file.path), ""))
        repeat(200) {
            UploadManager.getUploadList().flatMap { it.children }
                .firstOrNull { it.localFilePath == file.path && it.uploadStatus == UploadStatus.COMPLETED }
                ?.let { return@runBlocking it }
            Launch.idle()
        }
        error("upload not finished: ${UploadManager.getUploadList()}")
    }
}
