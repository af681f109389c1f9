package app.introductory

/** The introductory pages are done: the login selection opens next. */
object InitialLoadEvent
