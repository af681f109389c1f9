/*
 * Event emitted on a successful nickname update, holding the saved nickname.
 */
package app.nickname

data class UpdateNicknameSuccess(
    val nickname: String,
)
