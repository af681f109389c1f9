package app.main

import app.ui.compose.WindowStyler

/**
 * The generated equals and hashCode compare only channelId and isH5.
 */
data class ChannelShare(
    val channelId: String,
    val isH5: Boolean
) : WindowStyler()
