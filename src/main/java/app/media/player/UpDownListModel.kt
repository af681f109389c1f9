/*
 * Screen state holding a loading flag and a username, compared by value.
 */
package app.media.player

data class UpDownListModel(
    val isLoading: Boolean,
    val username: String
)
