/*
 * Bot event carrying the message type whose upgrade was clicked.
 */
package app.bot

import app.event.BotEvent

data class OnUpgradeClick(val messageType: MessageType) : BotEvent()
