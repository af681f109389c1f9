package app.taskupload.ui

/** Asks the task upload list to load its tasks again. */
class ViewIntent
