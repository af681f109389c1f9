package app.channel.join

/**
 * One-shot events of the join screen.
 */
sealed class ChannelEvent {
    /** The channel was joined; the join screen closes. */
    object GoBack : ChannelEvent()
}
