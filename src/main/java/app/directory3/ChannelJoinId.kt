/*
 * Navigation event carrying the channel id from a resolved clipboard share code.
 */
package app.directory3

data class ChannelJoinId(
    val channelId: String
) : NavigationEvent()
