/*
 * A message item holding text; toString prints it as Text(content=...).
 */
package app.bot

data class TextItem(val content: String) : MessageItem() {
    override fun toString(): String = "Text(content=$content)"
}
