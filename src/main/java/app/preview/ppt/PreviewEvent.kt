package app.preview.ppt

/**
 * One-shot events of the PPT preview page.
 */
sealed class PreviewEvent {
    /** The page came back to, or left, the foreground. */
    object OnResume : PreviewEvent()

    /** The page should close. */
    object Finish : PreviewEvent()
}
