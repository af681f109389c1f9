package app.bot

/** The bot screen's state under the name that its effects use. */
typealias BotUiState = BotModel
