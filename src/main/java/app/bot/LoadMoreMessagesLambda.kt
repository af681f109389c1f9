/*
 * Loads page pageNumber of the conversation stored in savedConversationId, which is filled in by
 * InitBotInfoLambda. It passes false as the third argument, where the initial load passes true. If
 * no ID is saved yet, it only clears isLoadingMore. Failures other than cancellation are logged
 * and sent to postError.
 */
package app.bot

import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * 加载更多消息的lambda表达式
 * 
 * 用于封装loadMoreMessages方法中launch块内的代码逻辑
 */
class LoadMoreMessagesLambda(
    private val viewModel: BotViewModel,
    private val pageNumber: Int
) {
    /**
     * 加载更多消息的主要逻辑
     *
     * 加载指定页的消息，并在结束时重置加载更多状态
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // Returning here still runs finally, which clears isLoadingMore.
            if (viewModel.savedConversationId.isEmpty()) {
                // savedConversationId为空，跳过加载更多数据
                ServiceUtils.tagOf(scope)
                return
            }
            
            ServiceUtils.tagOf(scope)
            JsonLogger.debug("loadMoreMessages: 加载第 $pageNumber 页数据")

            // pageNumber is passed exactly as given, so the caller decides which page comes next.
            viewModel.loadMessages(viewModel.savedConversationId, pageNumber, false)

        } catch (e: CancellationException) {
            // 协程取消是正常流程，不报错
            ServiceUtils.tagOf(scope)
        } catch (e: Exception) {
            // 记录异常日志并发送错误回调
            ServiceUtils.tagOf(scope)
            JsonLogger.error("加载更多消息过程中发生异常", e)
            // A null exception message reaches postError as the text "null".
            viewModel.postError(e.message.toString(), e)

        } finally {

            // 只有当协程未被取消时才更新UI状态
            if( scope.isActive) {
                 // 重置加载更多状态
                viewModel.uiState.value = viewModel.uiState.value.copy(isLoadingMore = false)
                ServiceUtils.tagOf(scope)
            }
               
        }
    }
}
