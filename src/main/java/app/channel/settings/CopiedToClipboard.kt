/*
 * An event holding a clipboard message and whether to show it.
 */
package app.channel.settings

data class CopiedToClipboard(
    val message: String,
    val isShow: Boolean
) : ChannelSettingEvent()
