/*
 * Intent carrying the text the user typed as the new nickname.
 */
package app.nickname

data class UpdateNickname(
    val nickname: String,
) : NicknameIntent()
