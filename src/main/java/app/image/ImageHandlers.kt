package app.image

import android.os.Handler
import android.os.Looper

/** The main-thread handler that drawable callbacks schedule on, made on first use. */
object ImageHandlers {
    val mainHandler: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }
}
