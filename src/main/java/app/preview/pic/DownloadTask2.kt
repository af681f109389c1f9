package app.preview.pic

/**
 * Opens the current picture in another app.
 */
object DownloadTask2 : BitmapListUtils()
