package app.bot

import app.event.BotEvent

/** 发送消息事件 */
data class OnSendMessage(val message: String) : BotEvent()
