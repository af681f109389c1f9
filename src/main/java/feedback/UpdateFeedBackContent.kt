/*
 * Intent carrying new feedback text that replaces the stored content.
 */
package feedback


data class UpdateFeedBackContent(val content:String):FeedBackIntent()
