/*
 * Channel event carrying the share operation type string that was clicked.
 */
package app.channel

data class OnShareOperationTypeClick(
    val type: String
) : ChannelEvent()
