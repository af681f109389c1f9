package app.bot

import androidx.annotation.StringRes
import com.cloud.sophon.android.models.results.TaskListResult

/**
 * Data-class equality compares stringResourceArgs by array reference, not by element contents.
 */
data class ChatMessage(
    val messageId: String,
    val content: String,
    val isMe: Boolean,
    val messageType: MessageType,
    val tasks: List<TaskListResult.TaskItem>,
    val sentAt: String,
    @StringRes
    val stringResourceId: Int? = null,
    val stringResourceArgs: Array<Any>? = null
)
