/*
 * Fetches the bot list from RemoteDataSource and picks the first entry whose type is
 * "sophon.download". It stores that entry's conversation ID on the view model and puts the entry
 * into UI state. If the ID is non-empty, it loads page 1 of messages and starts polling. A
 * non-success code, null data or no download bot is reported through postMessage and ends the call
 * early. Other exceptions, apart from cancellation, go to postError. Every exit runs the finally
 * block, which clears isLoading only while the scope is still active.
 */
package app.bot

import app.json.JsonSerializer
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import app.log.LogTags
import app.download.RemoteDataSource
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.results.BotInfoResult
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * 初始化机器人信息的lambda表达式
 * 
 * 用于封装initBotInfo方法中launch块内的代码逻辑
 */
class InitBotInfoLambda(
    private val viewModel: BotViewModel
) {
    /**
     * 初始化机器人信息的主要逻辑
     * 
     * 获取机器人信息，保存下载机器人的会话ID并加载消息，最后重置加载状态
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // If the scope is cancelled while getBotInfo is running, the isActive check returns before
        // any view model state is changed.
        try {

            // 获取机器人信息
            var result = RemoteDataSource.getBotInfo()

            // 检查协程是否仍处于活动状态
            if (!scope.isActive) return
            
            // 处理成功和错误情况：
            if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {

                // This early return, like the later ones, still passes through finally, so
                // isLoading is cleared.
                if (result.data == null) {
                    // 如果没有数据，发送消息
                    viewModel.postMessage("No bot data found")
                    return
                }

                // 获取下载机器人
                val downloadBot = result.data!!.filterIsInstance<BotInfoResult>().find { it.type == "sophon.download" }

                // filterIsInstance skips elements that are not BotInfoResult, and find keeps only
                // the first match, so any later "sophon.download" entries are ignored.
                if (downloadBot == null) {
                    // 如果没有下载机器人，发送消息
                    viewModel.postMessage("No download bot found")
                    return
                }

                // 找到下载机器人后，更新 UiState 状态
                
                ServiceUtils.tagOf(scope)
                JsonLogger.debug("initBotInfo: 找到下载机器人，conversationId=${downloadBot.conversationId}")

                // This is stored even when the ID is empty. LoadMoreMessagesLambda reads this
                // field and does nothing while it is empty.
                viewModel.savedConversationId = downloadBot.conversationId
                ServiceUtils.tagOf(scope)
                JsonLogger.debug("initBotInfo: 已保存conversationId=${viewModel.savedConversationId}")

                // 更新 botInfo
                viewModel.uiState.value = viewModel.uiState.value.copy(
                    botInfo = downloadBot
                )

                // 有有效会话ID时，加载第一页消息并启动轮询
                if (downloadBot.conversationId.isNotEmpty()) {
                    // Page 1 is requested with true as the third argument, while
                    // LoadMoreMessagesLambda passes false.
                    viewModel.loadMessages(downloadBot.conversationId, 1, true)
                    viewModel.startPollingIfNeeded(downloadBot.conversationId)
                } else {
                    // conversationId为空，跳过加载消息和启动轮询
                    ServiceUtils.tagOf(scope)
                }


                // 将机器人列表转换为 JSON 字符串
                val jsonString = JsonSerializer(1).toJson(result.data)

                // 记录获取到的机器人信息
                LogTags.log("BotViewModel", jsonString, "initBotInfo")

            } else {
                // 发送错误消息
                viewModel.postMessage( result.msg)
                // The error text comes from the response's msg. The botInfo and conversation ID
                // are left unchanged.
                return
            }
            
        } catch (e: CancellationException) {
            // 协程取消是正常流程，不报错
            ServiceUtils.tagOf(scope)
        } catch (e: Exception) {
            
            // 记录异常日志并发送错误回调
            ServiceUtils.tagOf(scope)
            JsonLogger.error("initBotInfo过程中发生异常", e)
            // When the exception has no message, toString turns the null into the text "null".
            viewModel.postError(e.message.toString(), e)

        } finally {
             // 只有当协程未被取消时才更新UI状态
            if(scope.isActive) {
                // If the scope was cancelled, for example during the fetch, this write is skipped
                // and isLoading keeps its previous value.
                viewModel.uiState.value = viewModel.uiState.value.copy(isLoading = false)
            }
        }
    }
}
