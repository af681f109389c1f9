/*
 * Data class event carrying a URL for the task browser, compared by value.
 */
package app.upload

/**
 * The URL is passed along as given, with no check here.
 */
data class OpenTaskBrowser(val url: String) : UploadEvent()
