/*
 * One binding entry, built from a bind record's bindId and platformUserName.
 */
package app.bot.binding

data class TGDataList(
    val id: String,
    val userName: String
)
