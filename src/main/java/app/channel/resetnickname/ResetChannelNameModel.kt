/*
 * Holds the nickname screen's state: the entered nickname, input length limits (2 to 50 by
 * default), the loading flag, messages and error details. It is a data class, so changes are made
 * by copying it.
 */
package app.channel.resetnickname

import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.android.models.enums.ScreenErrorType

data class ResetChannelNameModel(
    val nickname: String,
    val valueInput: Boolean,
    val inputMaxLength: Int = 50,
    val inputMinLength: Int = 2,
    val showClearBtn: Boolean = false,
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val successMessage: String? = null,
    val error: String? = null,
    val errorType: ScreenErrorType,
    val channelListViewItem: ChannelListViewItem? = null
)
