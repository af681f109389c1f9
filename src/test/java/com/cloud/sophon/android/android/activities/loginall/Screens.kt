package com.cloud.sophon.android.android.activities.loginall

import android.app.Activity
import android.content.Intent
import com.cloud.sophon.android.android.Launch
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Steps of the account tests: bring a screen up as Android does, let its coroutines and the IO threads run, and
 * take the activity that it starts next.
 */
object Screens {
    fun <T : Activity> open(type: Class<T>, intent: Intent = Intent(RuntimeEnvironment.getApplication(), type)): T =
        Robolectric.buildActivity(type, intent).setup().get()

    /** Runs the main looper (and real time, for the IO threads) until [done] holds or [millis] have passed. */
    fun settle(millis: Long = 6000, done: () -> Boolean = { false }): Boolean {
        var elapsed = 0L
        while (elapsed < millis) {
            if (done()) return true
            Launch.idle()
            elapsed += 100
        }
        return done()
    }

    /** The next activity intent that the app starts, waiting up to [millis] for it. */
    fun nextStarted(millis: Long = 6000): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var next: Intent? = null
        settle(millis) { next = app.nextStartedActivity; next != null }
        assertNotNull("no activity started", next)
        return next!!
    }

    /** Drops the activity intents started so far. */
    fun forgetStarted() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) Unit
    }
}
