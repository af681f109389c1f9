package app.login

/** Where LoginViewModel sends the login activity; RepeatOnStartedLambda carries it out. */
abstract class NavigationEvent
