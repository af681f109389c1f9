package app.channel.create

/** The edit screen is to close (back pressed, or the new name was saved). */
object DismissEvent

/** The channel details were opened from the edit screen, which closes it. */
object SuccessEvent
