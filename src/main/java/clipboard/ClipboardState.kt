package clipboard

/**
 * Whether reading the clipboard for a share code is held back (while the share introduction shows).
 */
object ClipboardState {
    @Volatile
    var isCheckSuspended: Boolean = false
}
