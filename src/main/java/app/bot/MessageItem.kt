package app.bot

/** A piece of a chat message's text: plain text (TextItem) or a link (LinkItem). */
sealed class MessageItem
