/*
 * Immutable state for the bot chat screen: loading and screen flags, bot info, paging position and
 * loaded messages. Defaults mean nothing is loaded yet: page 0, 20 per page, more data assumed.
 */
package app.bot

import com.cloud.sophon.android.models.results.BotInfoResult

data class BotModel(
    val isLoading: Boolean = false,
    val showGuide: Boolean = false,
    val showTgBindingScreen: Boolean = false,
    val botInfo: BotInfoResult? = null,
    val pageNum: Int = 0,
    val pageSize: Int = 20,
    val messages: List<ChatMessage> = emptyList(),
    val totalMessages: String = "",
    val isLoadingMore: Boolean = false,
    val hasMoreData: Boolean = true,
    val isInitialLoad: Boolean = true,
    val messagesCountBeforeLoadMore: Int = 0
)
