/*
 * Drives the share-save result screen while it is at least STARTED. One coroutine applies the view
 * model's state to the activity, and another reacts to navigation events. repeatOnLifecycle
 * cancels both when the screen stops and relaunches them on start. Each navigation event opens its
 * target screen and then finishes this one, so going back does not return here.
 */
package app.sharesave

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.files.SharedDataCache
import com.cloud.sophon.android.android.activities.brinevan.BrineVanListActivity
import com.cloud.sophon.android.android.activities.main.MainActivity
import com.cloud.sophon.android.android.activities.sharesaveresult.ShareSaveResultActivity
import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class RepeatOnLifecycleLambda(private val activity: ShareSaveResultActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The scope parameter is unused. This call suspends until the lifecycle is destroyed.
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                activity.collectStateFlow(activity.viewModel)
            }
            launch {
                // Events of any other type are ignored.
                activity.viewModel.eventFlow.collectLatest { event ->
                    when (event) {
                        is LaunchMainActivity -> {
                            activity.startActivity(Intent(activity, MainActivity::class.java))
                            activity.finish()
                        }

                        is NavigateToBrineVanListActivity -> {
                            // When the conversion yields null, nothing is cached, but the list
                            // screen still starts.
                            val directoryIntentItem = DirectoryIntentItem.fromDirectoryStackIntentItem(event.item)
                            val intent = Intent(activity, BrineVanListActivity::class.java)
                            directoryIntentItem?.let {
                                // The directory item goes through SharedDataCache under this key
                                // instead of as an Intent extra.
                                SharedDataCache.putData(it, "extra_directory_intent_item")
                            }
                            activity.startActivity(intent)
                            activity.finish()
                        }
                    }
                }
            }
        }
    }
}
