package app.directory2

/** Where the shared list sends its activity (DirectoryViewModel.navigationEvents, handled by LanmeZaEventHandler). */
abstract class ActionResetFileId
