/*
 * Runs the share-password screen's collectors only while the activity is at least STARTED:
 * repeatOnLifecycle launches two child coroutines each time it reaches STARTED and cancels them
 * when it drops below. One renders view model state via collectStateFlow; the other handles
 * eventFlow, turning NavigateToShareReceiverListActivity into a switch to IxlaRiaListActivity.
 */
package app.share

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.activities.inputpassword.ShareInputPwdActivity
import com.cloud.sophon.android.android.activities.ixlaria.IxlaRiaListActivity
import com.cloud.sophon.android.android.models.intent.IxlaRiaIntentItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

 class RepeatOnStartedLambda (private val activity: ShareInputPwdActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                activity.collectStateFlow(activity.viewModel)
            }


            launch {
                // collectLatest cancels a running handler when a newer event arrives; event types
                // other than the one below are ignored.
                activity.viewModel.eventFlow.collectLatest { event ->

                    when (event) {

                        is NavigateToShareReceiverListActivity -> {

                            val item = event.item

                            val ixlaRiaItem = IxlaRiaIntentItem(
                                fromType = item.fromType,
                                shareId = item.shareId,
                            )

                            val intent = Intent(
                                activity,
                                IxlaRiaListActivity::class.java
                            )

                            intent.putExtra("extra_directory_intent_item", ixlaRiaItem)
                            activity.startActivity(intent)

                            // Finishing after startActivity removes the password screen from the
                            // back stack.
                            activity.finish()
                        }
                    }
                }
            }
        }
    }
}
