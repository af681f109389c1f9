package app.loginselect

/** One-off events of LoginViewModel that LoginSelectEventHandler carries out on the activity. */
sealed class LoginSelectEvent {
    object GoogleLoginEvent : LoginSelectEvent()

    object FacebookLoginEvent : LoginSelectEvent()

    /** A new account signed up: the new-user guide. */
    object NavigateToSplash : LoginSelectEvent()

    object DebugConfigEvent : LoginSelectEvent()

    object TestFunEvent : LoginSelectEvent()
}
