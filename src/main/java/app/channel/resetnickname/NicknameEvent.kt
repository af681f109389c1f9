package app.channel.resetnickname

/** One-shot events of the channel rename screen. */
sealed class NicknameEvent {
    /** The new name was saved; the screen closes shortly after. */
    object SaveSuccess : NicknameEvent()
}
