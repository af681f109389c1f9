/*
 * Prints the given BotModel state to standard output: one summary line with the message count and
 * the isLoading and isInitialLoad flags, then one line per message with its messageId, isMe,
 * content and task count.
 */
package app.bot

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Holds the model behind a State and reads value at each access.
 */
private class MessageStateLogger(private val messagesState: State<BotModel>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // 状态变化时打印日志
        println("BotScreen状态更新: messages.size=${messagesState.value.messages.size}, isLoading=${messagesState.value.isLoading}, isInitialLoad=${messagesState.value.isInitialLoad}")
        // Index starts at 0 and follows the list order.
        messagesState.value.messages.forEachIndexed { index, msg ->
            println("BotScreen消息[$index]: messageId=${msg.messageId}, isMe=${msg.isMe}, content=${msg.content}, tasks.size=${msg.tasks.size}")
        }
    }
}

/** BotScreen's log of each new state: the summary line, then one line per message. */
internal suspend fun BotScreenLoggingEffect(state: BotModel) = coroutineScope { MessageStateLogger(mutableStateOf(state))(this) }
