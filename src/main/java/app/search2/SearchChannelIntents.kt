package app.search2

import app.util2.CommonUtils

/** Intents of SearchViewModel.handleSearchIntent that stood nowhere; no screen sends them yet. */
object ToggleMenu : CommonUtils()

object ToggleFilter : CommonUtils()

data class InputFocusChange(val isFocused: Boolean) : CommonUtils()

object MoreClick : CommonUtils()

object ShareClick : CommonUtils()

object CloseOptionsDialog : CommonUtils()

object ItemLongClick : CommonUtils()

object OperationMenuDismiss : CommonUtils()
