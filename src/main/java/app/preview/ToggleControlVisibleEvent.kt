/*
 * Preview intent whose isShow flag may also be null.
 */
package app.preview


data class ToggleControlVisibleEvent(val isShow: Boolean?) : PreviewVideoIntent()
