package preview.ppt

/**
 * The one-shot events of the channel's PPT preview to its page.
 */
sealed class PreviewPptEvent {
	/** Close the page. */
	object Finish : PreviewPptEvent()
}
