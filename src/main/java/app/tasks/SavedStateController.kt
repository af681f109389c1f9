package app.tasks

/** The saved-state controller that a restarter or an entry builder keeps; [kind] says whose it is. */
class SavedStateController(val kind: Int)
