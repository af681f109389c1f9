package app.preview

import app.ui.UiEvent

/**
 * isShow is nullable, so handlers must treat null apart from true and false.
 */
data class OnToggleControlVisible(val isShow: Boolean?) : UiEvent()
