package app.channel.preview

/**
 * The channel audio preview's view model, under the name that the audio player composables
 * (app/ui/composables) and this package's screen give it.
 */
typealias PreviewViewModel = PreviewAudioViewModel
