/*
 * Forwards every Ktor client log message to Android's info log under tag Logger, whatever the kind
 * value.
 */
package app.api

import android.util.Log
import io.ktor.client.plugins.logging.Logger

class KtorLogger(private val kind: Int) : Logger {
    override fun log(message: String) {
        when (kind){
            0 ->{
                Log.i("Logger", message)
            }
            else -> {
                Log.i("Logger", message)
            }
        }
    }

}
