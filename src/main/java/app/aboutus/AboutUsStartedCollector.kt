/*
 * Links the about-us load to the activity lifecycle. Each time the activity reaches STARTED, a new
 * launcher runs in a scope that repeatOnLifecycle cancels when the activity drops below STARTED.
 * The call itself suspends until the lifecycle is destroyed.
 */
package app.aboutus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.activities.main.me.aboutUs.AboutUsActivity

internal class AboutUsStartedCollector(
    private val activity: AboutUsActivity,
) {

    suspend operator fun invoke() {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            AboutUsLoadLauncher(this, activity).invoke()
        }
    }
}
