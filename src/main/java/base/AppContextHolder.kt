package base

/** The base type of the channel audio preview's intents (PreviewAudioViewModel.handleIntent). */
abstract class AppContextHolder
