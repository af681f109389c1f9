/*
 * Bot event carrying the download task the user clicked on.
 */
package app.bot

import app.event.BotEvent

data class OnTaskClick(val task: BotDownloadTask) : BotEvent()
