package app.event

import app.bot.BotIntent

/** The bot screen's intents that carry a value (OnSendMessage, OnTaskClick, OnUpgradeClick) extend it. */
abstract class BotEvent : BotIntent()
