package app.context

import android.app.Application
import android.content.Context
import android.content.Intent
import android.widget.Toast
import app.files.SharedDataCache
import app.geometry.FloatRect
import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem
import com.cloud.sophon.android.android.models.intent.IxlaRiaIntentItem
import com.cloud.sophon.android.android.models.intent.TransferIntentItem
import java.util.UUID
import kotlin.math.roundToInt

/**
 * Holds the application Context, which MyApplication sets in onCreate, and the app-wide state and helpers that the
 * code reaches as AppContextHolder (in every package that names it; the others point here).
 */
object AppContextHolder {
    private var current: Application? = null

    fun init(application: Application) {
        current = application
    }

    @JvmStatic
    val application: Application get() = checkNotNull(current) { "MyApplication sets the context in onCreate" }

    fun application(): Application = application

    val isInitialized: Boolean get() = current != null

    @JvmStatic
    val applicationContext: Context get() = application.applicationContext
    @get:JvmName("contextValue") val context: Context get() = applicationContext
    @get:JvmName("appContextValue") val appContext: Context get() = applicationContext

    @JvmStatic
    fun getContext(): Context = applicationContext

    fun getAppContext(): Context = applicationContext

    /** The toast on screen, so that a new one can cancel it first. */
    var toast: Toast? = null
    var currentToast: Toast?
        get() = toast
        set(value) { toast = value }
    var lastToast: Toast?
        get() = toast
        set(value) { toast = value }

    fun showToast(message: CharSequence) {
        toast?.cancel()
        toast = Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).also { it.show() }
    }

    /** Set once the transfer-permission coroutine has been started, so that it runs once. */
    var coroutineStarted: Boolean = false

    /** Whether the user has mission-centre tasks left to do. */
    var isUserTaskPending: Boolean = false

    /** Whether the signed-in user counts as new (the guide's user type). */
    var isNewUser: Boolean = false
    var isNewState: Boolean
        get() = isNewUser
        set(value) { isNewUser = value }

    val IS_SHOW_COUNTDOWN_EVENT: Boolean get() = app.config.AppContextHolder.isShowCountdownEvent

    /** Test mode previews the bundled sample files instead of the user's. */
    var isTestMode: Boolean = false
    val useTestItem: Boolean get() = isTestMode

    /** Whether a user is signed in; it picks the way a scanned document is queued for upload. */
    var isLoggedIn: Boolean = false

    /** Whether transfers are queued through the calling activity's context instead of the application's. */
    var useActivityBinder: Boolean = false
    val useActivityContext: Boolean get() = useActivityBinder
    val enqueueWithActivity: Boolean get() = useActivityBinder
    val useContextUpload: Boolean get() = useActivityBinder
    val flag: Boolean get() = useActivityBinder

    /** The PDF signing screen seeds its sign view model instead of the overlay editor's. */
    var useSignViewModel: Boolean = false

    fun defaultBinder(): Context = applicationContext

    fun generateId(): String = UUID.randomUUID().toString()

    /**
     * The activities are named, not referenced, so that this holder (which nearly every file reaches) does not
     * need the screens to build.
     */
    private const val ACTIVITIES = "com.cloud.sophon.android.android.activities."

    /** Opens the transfer manager on the page that [item] names. */
    @JvmStatic
    fun openTransferManager(context: Context, item: TransferIntentItem) {
        val intent = Intent().setClassName(context, ACTIVITIES + "transfermanager.TransferManagerActivity")
        intent.putExtra("extra_login_intent_item", item)
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun openTransfer(context: Context, item: TransferIntentItem) = openTransferManager(context, item)
    fun openTransferPage(context: Context, item: TransferIntentItem) = openTransferManager(context, item)
    fun startTransferManager(context: Context, item: TransferIntentItem) = openTransferManager(context, item)
    fun startTransfer(context: Context, item: TransferIntentItem) = openTransferManager(context, item)

    fun openIxlaRiaList(context: Context, item: IxlaRiaIntentItem) {
        val intent = Intent().setClassName(context, ACTIVITIES + "ixlaria.IxlaRiaListActivity")
        intent.putExtra("extra_directory_intent_item", item)
        context.startActivity(intent)
    }

    fun navigateToIxlaRiaList(context: Context, appLinkItem: IxlaRiaIntentItem) = openIxlaRiaList(context, appLinkItem)

    /** BrineVanListActivity reads its item from SharedDataCache, not from the intent. */
    fun openBrineVanList(context: Context, brineVanListIntentItem: DirectoryIntentItem?) {
        brineVanListIntentItem?.let { SharedDataCache.putData(it, "extra_directory_intent_item") }
        context.startActivity(Intent().setClassName(context, ACTIVITIES + "brinevan.BrineVanListActivity"))
    }

    // Packed sizes: the width in the high 32 bits, the height in the low 32 bits.

    @JvmStatic
    fun packInts(width: Int, height: Int): Long = (width.toLong() shl 32) or (height.toLong() and 0xffffffffL)

    fun packSize(width: Int, height: Int): Long = packInts(width, height)

    /** A size without area (no width or no height) counts as unset. */
    @JvmStatic
    fun isUnset(size: Long): Boolean = (size shr 32).toInt() <= 0 || size.toInt() <= 0

    fun isUnspecified(size: Long): Boolean = isUnset(size)

    /** Quarter turns swap the width and the height. */
    @JvmStatic
    fun applyRotation(rotation: Int, size: Long): Long =
        if (rotation % 180 == 0) size else packInts(size.toInt(), (size shr 32).toInt())

    fun rotatedSize(rotation: Int, size: Long): Long = applyRotation(rotation, size)

    /** The int size as a pair of floats, packed the same way. */
    @JvmStatic
    fun toFloatPacked(size: Long): Long =
        (java.lang.Float.floatToRawIntBits((size shr 32).toInt().toFloat()).toLong() shl 32) or
                (java.lang.Float.floatToRawIntBits(size.toInt().toFloat()).toLong() and 0xffffffffL)

    /** The rectangle at the origin that a packed int size covers. */
    fun toRect(size: Long): FloatRect = FloatRect(0f, 0f, (size shr 32).toInt().toFloat(), size.toInt().toFloat())

    fun scaleSize(scale: Float, size: Long): Long =
        packInts(((size shr 32).toInt() * scale).roundToInt(), (size.toInt() * scale).roundToInt())

    fun checkArgument(expression: Boolean, template: String, vararg args: Any?) {
        if (!expression) throw IllegalArgumentException(String.format(template, *args))
    }
}
