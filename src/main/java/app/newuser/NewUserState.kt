package app.newuser

/** One-off events of the new-user guide that newUserEventHandler carries out on the activity. */
abstract class NewUserState

/** The guide is up and waiting. */
object IdleState : NewUserState()
