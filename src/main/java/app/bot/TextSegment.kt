package app.bot

/** A run of a message's text as LinkText lays it out: plain text, or a link that opens on tap. */
sealed class TextSegment

data class PlainSegment(val text: String) : TextSegment()

data class LinkSegment(val url: String) : TextSegment()
