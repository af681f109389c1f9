package app.action2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.activities.brinevan.BrineVanListActivity
import kotlinx.coroutines.launch

public suspend fun whenStarted(activity: BrineVanListActivity) {
  // The event collector stops below STARTED and restarts on return.
  activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
    launch {
      StateCollector(activity).invoke(this)
    }
  }
}
