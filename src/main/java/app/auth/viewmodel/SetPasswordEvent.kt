package app.auth.viewmodel

/** Where AuthViewModel sends the set password activity; SetPasswordLifecycleScope carries it out. */
abstract class SetPasswordEvent

/** An existing account after sign-up: the main screen. */
object NavigateToMainEvent : SetPasswordEvent()

/** A new account: the new-user guide. */
object NavigateToNewUserEvent : SetPasswordEvent()
