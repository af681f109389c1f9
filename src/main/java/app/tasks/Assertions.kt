package app.tasks

import android.net.Uri
import android.util.Log
import java.net.URI
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** Argument and state checks, uri resolution and a background executor for the media code. */
object Assertions {
    private val executor: Executor by lazy { Executors.newSingleThreadExecutor() }

    @JvmStatic
    fun checkArgument(expression: Boolean, message: Any?) {
        if (!expression) throw IllegalArgumentException(message.toString())
    }

    @JvmStatic
    fun <T> checkStateNotNull(reference: T?): T = reference ?: throw IllegalStateException()

    /** Writes [message] to the log under [tag] as a warning. */
    @JvmStatic
    fun report(tag: String, message: String) {
        Log.w(tag, message)
    }

    /** [referenceUri] resolved against [baseUri], as RFC 3986 says. */
    @JvmStatic
    fun resolveUri(baseUri: String?, referenceUri: String?): Uri {
        if (baseUri.isNullOrEmpty()) return Uri.parse(referenceUri ?: "")
        if (referenceUri.isNullOrEmpty()) return Uri.parse(baseUri.substringBefore('#'))
        return Uri.parse(URI(baseUri).resolve(referenceUri ?: "").toString())
    }

    @JvmStatic
    fun backgroundExecutor(): Executor = executor
}
