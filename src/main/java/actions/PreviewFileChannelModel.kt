/*
 * Immutable preview screen state that PreviewViewModel replaces through copy on each change.
 */
package actions

data class PreviewFileChannelModel(
    val isLoading: Boolean,
    val loadProgress: Int,
    val isControlVisible: Boolean,
    val url: String
)
