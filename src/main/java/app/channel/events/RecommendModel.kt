/*
 * State for the recommend screen: two item lists and a show-all flag.
 */
package app.channel.events

data class RecommendModel(
    val channels: List<Any>,
    val shortDramas: List<Any>,
    val isShowChannelAll: Boolean
)
