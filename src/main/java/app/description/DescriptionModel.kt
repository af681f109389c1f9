/*
 * Immutable UI state for the description screen: the text, its length bounds (2 to 99 by default),
 * the loading flag, result and error messages, the error kind and an optional channel item.
 */
package app.description

import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.android.models.enums.ScreenErrorType

 data class DescriptionModel (
    val description: String = "",
    val valueInput: Boolean = false,
    val inputMaxLength: Int = 99,
    val inputMinLength: Int = 2,
    val showClearBtn: Boolean = false,
     val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val successMessage: String? = null,
    val error: String? = null,
     val errorType: ScreenErrorType = ScreenErrorType.NONE,
    val channelListViewItem: ChannelListViewItem? = null,
)
