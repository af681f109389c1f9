package app.ads4

import android.app.Activity

/**
 * The login screens open at the moment: each one adds itself on create and removes itself on destroy, and
 * clearSession finishes them all once a login or sign-up has moved on to the next screen.
 */
object SessionManager {
    val activities = mutableListOf<Activity>()

    fun clearSession() {
        activities.toList().forEach { it.finish() }
        activities.clear()
    }
}
