package app.transfer

import app.directory.UiEvent

/** Show the share-promote dialog. */
object ShowPromoteDialogEvent : UiEvent()

/** A rewarded ad failed: the upload item that waited for it is clicked again. */
object AdErrorState : UiEvent()
