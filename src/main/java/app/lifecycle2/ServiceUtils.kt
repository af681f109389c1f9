/*
 * Holds small app-wide helpers: a null check, builders for a Logger tagged by an object's class,
 * and the ServiceUtils object, which groups many aliases of Logger.tagOf with keyboard, coroutine
 * and service helpers. readMetadataBuffer walks a big-endian table directory in a mapped buffer to
 * find one table, then one entry in it, and returns a MetadataEntry that points into a shared
 * duplicate of that buffer. createBillingPortalResult wraps a fixed portal address in a success
 * result and maps each caught exception type to its own error result.
 */
package app.lifecycle2

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.inputmethod.InputMethodManager
import app.api.LazyServices
import app.log.Logger
import app.metadata.MetadataEntry
import app.transfer.exception.UserNotLoggedInException
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.results.dto.BillingPortalResultDto
import io.ktor.client.call.NoTransformationFoundException
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

/**
 * Returns normally for any non-null value and throws NullPointerException for null.
 */
fun checkProvidedNotNull(o: Any?) {
    if (o == null) {
        throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }
}

fun logTagFor(o: Any): Logger {
    // Anonymous classes and object expressions have no simple name, so they are tagged
    // "UnknownClass".
    val simpleName = o::class.simpleName ?: "UnknownClass"
    return Logger(simpleName)
}

/**
 * Without a distinct JVM name, this extension and the top-level logTagFor(Any) would both compile
 * to the same static signature and clash.
 */
@JvmName("logTagForReceiver")
fun Any.logTagFor(): Logger = logTagFor(this)

/**
 * The helpers that the code reaches as ServiceUtils. Most name the log tag of the lines that follow them; the
 * others do the work that their names say.
 */
object ServiceUtils {
    // Every alias from here down to update has the same body, Logger.tagOf(o), so the name chosen
    // at a call site changes nothing.
    @JvmStatic
    fun logTagFor(o: Any?): Logger = Logger.tagOf(o)
    fun trace(o: Any?): Logger = Logger.tagOf(o)
    fun tagOf(o: Any?): Logger = Logger.tagOf(o)
    fun logTag(o: Any?): Logger = Logger.tagOf(o)
    fun tag(o: Any?): Logger = Logger.tagOf(o)
    fun getTag(o: Any?): Logger = Logger.tagOf(o)
    fun toLogTag(o: Any?): Logger = Logger.tagOf(o)
    fun logger(o: Any?): Logger = Logger.tagOf(o)
    fun checkScope(o: Any?): Logger = Logger.tagOf(o)
    fun traceScope(o: Any?): Logger = Logger.tagOf(o)
    fun trackScope(o: Any?): Logger = Logger.tagOf(o)
    fun getLogServiceSelector(o: Any?): Logger = Logger.tagOf(o)
    fun prepare(o: Any?): Logger = Logger.tagOf(o)
    fun onSuccess(o: Any?): Logger = Logger.tagOf(o)
    fun attach(o: Any?): Logger = Logger.tagOf(o)
    fun handle(o: Any?): Logger = Logger.tagOf(o)
    fun handleError(o: Any?): Logger = Logger.tagOf(o)
    fun refresh(o: Any?): Logger = Logger.tagOf(o)
    fun onUserInfoLoaded(o: Any?): Logger = Logger.tagOf(o)

    @JvmStatic
    fun update(o: Any?): Logger = Logger.tagOf(o)

    val instance: ServiceUtils get() = this

    fun logDebug(o: Any?, message: String) = Logger.tagOf(o).logDebug(message)

    fun logVerbose(message: String) = Logger.logVerbose(message)

    /** Throws CancellationException when [scope] is a cancelled coroutine scope. */
    fun ensureActive(scope: Any?) {
        (scope as? CoroutineScope)?.ensureActive()
    }

    // A null argument or one that is not a CoroutineScope passes without any check.
    fun checkActive(scope: Any?) = ensureActive(scope)

    fun hideKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // When nothing has focus, the decor view still supplies a window token, so the hide
        // request has a window to act on.
        val view = activity.currentFocus ?: activity.window.decorView
        imm.hideSoftInputFromWindow(view.windowToken, 0)
        view.clearFocus()
    }

    /** Creates the API service ahead of the requests that follow. */
    fun getServiceAsync(): Any? = LazyServices.lazyService.value

    @Throws(IOException::class)
    fun createMetadataRepository(buffer: MappedByteBuffer): MetadataEntry = readMetadataBuffer(buffer)

    // The package qualifier is required, because inside this object the plain name resolves to
    // this member and would call itself.
    fun createBillingPortalResult(): BaseResult<BillingPortalResultDto> = app.lifecycle2.createBillingPortalResult()
}

@Throws(IOException::class)
fun readMetadataBuffer(buffer: MappedByteBuffer): MetadataEntry {
    // The duplicate shares content but has its own position and byte order, so the caller's buffer
    // state is untouched; entry.data keeps this duplicate.
    val buffer1: ByteBuffer = buffer.duplicate()
    buffer1.order(ByteOrder.BIG_ENDIAN)
    buffer1.position(buffer1.position() + 4)
    // The count is read unsigned: bytes 0x00 0x0C give 12.
    val length: Int = buffer1.getShort().toInt() and 0xffff
    if (length > 100) {
        throw IOException("Cannot read metadata.")
    }

    // With these 6 bytes skipped, each directory record is 16 bytes: tag, 4 skipped bytes,
    // unsigned offset, 4 skipped bytes.
    buffer1.position(buffer1.position() + 6)
    // Scan the table directory for the metadata table; stays -1 when it is absent
    var offset: Long = -1L
    for (i in 0 until length) {
        val nameMarker: Int = buffer1.getInt()
        buffer1.position(buffer1.position() + 4)
        val tableOffset: Long = buffer1.getInt().toLong() and 0xffffffffL
        buffer1.position(buffer1.position() + 4)
        // Only the first record with this tag is used.
        if (1835365473 == nameMarker) {
            offset = tableOffset
            break
        }
    }

    if (offset != -1L) {
        // This moves the position to the absolute index offset, measured from the start of the
        // duplicate.
        buffer1.position(buffer1.position() + (offset - buffer1.position()).toInt())
        buffer1.position(buffer1.position() + 12)
        val count: Long = buffer1.getInt().toLong() and 0xffffffffL
        // Look for the metadata list entry inside the metadata table
        for (i in 0 until count) {
            val entryKeyMarker: Int = buffer1.getInt()
            val valueOffset: Long = buffer1.getInt().toLong() and 0xffffffffL
            buffer1.getInt()
            if (1164798569 == entryKeyMarker || 1701669481 == entryKeyMarker) {
                buffer1.position((valueOffset + offset).toInt())
                val entry = MetadataEntry()
                // The switch to little-endian also applies to entry.data, since it is the same
                // duplicate. Example: with the int at the position equal to 8, start is
                // position+8; if the int at start is 20, offset is start-20, and count is the
                // short read there.
                buffer1.order(ByteOrder.LITTLE_ENDIAN)
                val metadataOffset = buffer1.getInt(buffer1.position())
                val start = buffer1.position() + metadataOffset
                entry.data = buffer1
                entry.start = start
                entry.offset = start - buffer1.getInt(start)
                val metadataSize: Int = entry.offset
                entry.count = entry.data.getShort(metadataSize)
                return entry
            }
        }
    }

    // Reached when no table matches or when no entry in the table carries either key.
    throw IOException("Cannot read metadata.")
};

fun createBillingPortalResult(
): BaseResult<BillingPortalResultDto> {
    return try {
        val portalUrl = "https://pay.billing.example/p/session/SESSION_TOKEN_PLACEHOLDER"
        BaseResult.success(BillingPortalResultDto(portalUrl))
    } catch (e: UserNotLoggedInException) {
        Log.e("Logger", "User not logged in exception", e)
        BaseResult.userNotLoggedIn()
    } catch (e: IOException) {
        Log.e("Logger", "Network error", e)
        BaseResult.networkError()
    } catch (e: NoTransformationFoundException) {
        Log.e("Logger", "No transformation found exception", e)
        BaseResult.error(ResponseCode.NO_TRANSFORMATION_FOUND_EXCEPTION)
    } catch (e: Exception) {
        Log.e("Logger", "Unexpected error", e)
        BaseResult.unknownError(e.message ?: "Unexpected error")
    }
}
