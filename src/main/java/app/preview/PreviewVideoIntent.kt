package app.preview

/**
 * Base of the user and player intents that PreviewVideoViewModel.handleIntent handles.
 */
abstract class PreviewVideoIntent
