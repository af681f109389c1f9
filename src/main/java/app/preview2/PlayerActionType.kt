package app.preview2

/** The kinds of PlayerActionCallback that the landscape bottom bar names. */
object PlayerActionType {
    const val CHANGE_PROGRESS = 17
    const val PLAY_PAUSE = 18
    const val FULL_SCREEN = 19
    const val SPEED = 20
    const val EPISODE = 11
}

/** The kind of PlayerEventHandler that the landscape slider names: a drag to a position. */
object PlayerEventType {
    const val ON_DRAG = 4
}
