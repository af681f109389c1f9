/*
 * One chat message with its sender side, type and download tasks; its text may instead come from a
 * string resource with arguments.
 */
package app.bot

import androidx.annotation.StringRes

data class ChatMessage(
    val messageId: String,
    val content: String,
    val isMe: Boolean,
    val messageType: MessageType,
    val tasks: List<ChatDownloadTask>,
    val sentAt: String,
    @StringRes
    val stringResourceId: Int? = null,
    val stringResourceArgs: Array<Any>? = null
)
