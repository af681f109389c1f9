package app.channel.save

/**
 * What the save result page asks its activity to do.
 */
abstract class SaveScreenAction

/** Back to the home page. */
object ShareDialogContent : SaveScreenAction()
