package app.directory3

/**
 * Navigation event carrying the file items to show in the move list.
 */
data class NavigateToRentaFenListActivity(val list: List<FileItemEntity>) : NavigationEvent()
