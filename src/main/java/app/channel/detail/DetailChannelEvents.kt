package app.channel.detail

/** Event of the channel detail page: open the channel's search (SearchChannelActivity). */
object SendCodeIntent

/** Event of the channel detail page: open the channel's settings (ChannelSettingActivity). */
object ShareDialogContent
