/*
 * Holds a channel id and an isH5 flag as a MainScreenCallbacks value.
 */
package app.main

import app.navigation.MainScreenCallbacks

data class ChannelShare(
    val channelId: String,
    val isH5: Boolean
) : MainScreenCallbacks()
