package app.directory3

import mvi.UiIntent

/**
 * The user actions of the directory overlay (dialog confirms, item clicks) sent to
 * DirectoryViewModel.handleIntent.
 */
abstract class SelectionEvent : UiIntent
