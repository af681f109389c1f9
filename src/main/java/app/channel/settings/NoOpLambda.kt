package app.channel.settings

/** Callback that ignores its argument and returns null. */
private val NoOpLambda: (Boolean) -> Any? = { null }
