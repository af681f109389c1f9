package mvi

/**
 * Marker of the intents that a screen sends to its view model's handleIntent.
 */
interface UiIntent
