/*
 * Turns a screen index and a Compose state into a no-argument callback that can serve as a click
 * handler; the state is read only when the callback runs, and the model type it must hold depends
 * on the index.
 */
package app.channel.detail

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.State
import app.channel.settings.ChannelSettingModel
import com.cloud.sophon.android.android.activities.channel.detail.setting.description.DescriptionActivity
import com.cloud.sophon.android.android.activities.channel.detail.setting.manbers.ChannelMembersActivity

/**
 * Действие навигации: при [value] == 0 открывает [DescriptionActivity] с данными канала
 * из [DetailChannelModel], иначе — [ChannelMembersActivity] с элементом канала из [ChannelSettingModel].
 * Элемент канала прикладывается к Intent, только если он есть.
 */
class ActivityLaunchAction(
    private val context: Context,
    private val state: State<*>,
    private val value: Int,
) : () -> Unit {
    override fun invoke(): Unit = when (value) {
        0 -> {
            // A state holding any other model type makes this cast throw ClassCastException.
            val channelInfo = (state.value as DetailChannelModel).channelInfo
            val intent = Intent(context, DescriptionActivity::class.java).also { toInt ->
                channelInfo?.let { toInt.putExtra("extra_channel_data_item_type", it) }
            }
            context.startActivity(intent)
        }

        else -> {
            // Every value other than 0, such as 1 or -1, lands here, so the state must then hold a
            // ChannelSettingModel.
            val data = (state.value as ChannelSettingModel).channelListViewItem
            val toInt = Intent(context, ChannelMembersActivity::class.java).also { toInt ->
                data?.let { toInt.putExtra("extra_login_intent_item", it) }
            }
            context.startActivity(toInt)
        }
    }
}
