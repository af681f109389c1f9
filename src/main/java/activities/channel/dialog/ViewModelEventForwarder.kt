/*
 * Turns one-argument UI callbacks into view-model intents: kind chooses the cast and the intent.
 * Kind 0 expects a String, kind 1 a ShareOperationItem, any other kind a Boolean; a mismatched
 * argument throws ClassCastException.
 */
package activities.channel.dialog

import com.cloud.sophon.android.android.models.views.ShareOperationItem

import app.channel.ChannelListViewModel
import app.channel.OnShareOperationTypeClick2
import app.channel.UpdateBrowserCurrentKey
import app.channel.UpdateSharePrivate

import app.log.JsonLogger

class ViewModelEventForwarder(private val viewModel: ChannelListViewModel, private val kind: Int) : (Any) -> Unit {
    override fun invoke(p: Any) {
        when (kind) {
            0 -> {
                 val it = p as String
                                JsonLogger.instance.logObjects("=========", it)
                                // The text is logged before it becomes the new current key.
                                viewModel.handleIntent(UpdateBrowserCurrentKey(it))
                            }
            1 -> {
                 val action = p as ShareOperationItem
                                viewModel.handleIntent(OnShareOperationTypeClick2(action))
                            }
            else -> {
                 // Every kind other than 0 and 1 lands here and treats its argument as the private
                 // flag.
                 val isPrivate = p as Boolean
                        viewModel.handleIntent(UpdateSharePrivate(isPrivate))
                    }
        }
    }
}
