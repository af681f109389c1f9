/*
 * Builds one send request for the bot in the view model's current state and hands it to
 * sendAndRefresh. If links are found in the content, each link becomes its own entity marked "2".
 * Otherwise the whole text becomes a single entity marked "1". Both request shapes carry the bot
 * id, a fixed "2" and the current timestamp. A missing bot id stops early with a user message.
 * Ordinary failures are posted as errors, and cancellation is swallowed.
 */
package app.bot

import app.lifecycle.logTagFor
import app.log.Logger
import com.cloud.sophon.android.models.requests.MessageEntity
import com.cloud.sophon.android.models.requests.SendMassageRequest
import java.time.OffsetDateTime
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * 发送消息：含链接时按链接发送，否则作为普通文本发送
 */
class SendMessageLambda(private val viewModel: BotViewModel, private val content: String) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // The link list alone picks the branch: text holding two links yields two link
            // entities, and the text around them is not sent.
            val links = viewModel.extractLinks(content)
            scope.logTagFor()
            Logger.d("sendMessage: 提取到的链接数量: ${links.size}")
            scope.logTagFor()
            Logger.d("sendMessage: 提取到的链接列表: $links")
            // Both a null bot info and an empty id become the empty string, which aborts the send.
            val botId = viewModel.uiState.value.botInfo?.id ?: ""
            if (botId.isEmpty()) {
                scope.logTagFor()
                viewModel.postMessage("无法发送消息：机器人信息未初始化")
                return
            }
            val request = if (links.isEmpty()) {
                scope.logTagFor()
                val messageEntities = listOf(
                    // "1" 为文本内容
                    MessageEntity(contentType = "1", content = content)
                )
                // The timestamp is the current local time with its offset, as produced by
                // OffsetDateTime.toString.
                val textRequest = SendMassageRequest(
                    messageEntities,
                    botId,
                    "2",
                    OffsetDateTime.now().toString()
                )
                scope.logTagFor()
                Logger.d("sendMessage: 发送文本消息，messageEntity数量: ${textRequest.messageEntity?.size}")
                textRequest
            } else {
                scope.logTagFor()
                val messageEntities = links.map { link ->
                    // "2" 为链接内容
                    MessageEntity(
                        contentType = "2",
                        content = link
                    )
                }
                scope.logTagFor()
                Logger.d("sendMessage: 创建的messageEntity数量: ${messageEntities.size}")
                messageEntities.forEachIndexed { index, entity ->
                    scope.logTagFor()
                    Logger.d("sendMessage: messageEntity[$index]: contentType=${entity.contentType}, content=${entity.content}")
                }
                val linkRequest = SendMassageRequest(
                    messageEntities,
                    botId,
                    "2",
                    OffsetDateTime.now().toString()
                )
                scope.logTagFor()
                Logger.d("sendMessage: 发送链接消息，messageEntity数量: ${linkRequest.messageEntity?.size}")
                linkRequest
            }
            // Any exception thrown while sending or refreshing is caught below instead of reaching
            // the caller.
            viewModel.sendAndRefresh(request)
            scope.logTagFor()
        } catch (e: CancellationException) {
            // Cancellation is only tagged, so the caller sees a normal return.
            scope.logTagFor()
        } catch (e: Exception) {
            scope.logTagFor()
            Logger.e("发送消息过程中发生异常", e)
            viewModel.postError(e.message.toString(), e)
        }
    }
}
