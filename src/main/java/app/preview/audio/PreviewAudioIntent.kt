package app.preview.audio

/**
 * Base of the user and player intents that PreviewAudioViewModel.onIntent handles.
 */
abstract class PreviewAudioIntent
