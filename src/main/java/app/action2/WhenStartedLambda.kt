package app.action2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.activities.brinevan.BrineVanListActivity
import kotlinx.coroutines.launch

public suspend fun whenStarted(activity: BrineVanListActivity) {
  // Each collector runs in its own coroutine so none blocks another; all stop below STARTED and
  // restart on return.
  activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
    launch {
      ButtonLabelLambdas(activity)
    }
    launch {
      AttributeSerializerParent(activity)
    }
    launch {
      AudioProgressBarScopeUpdate(activity)
    }
    launch {
      activity.observeViewModel(activity.getViewModel())
    }
  }
}
