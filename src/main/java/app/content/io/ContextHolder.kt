/*
 * Keeps an Android Context in one read-only property for passing around.
 */
package app.content.io

import android.content.Context

class ContextHolder(context: Context) {
    val context: Context = context
}
