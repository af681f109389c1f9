package app.nickname

import app.util2.CommonUtils

/**
 * Intent carrying each nickname value passed through NicknameActionHandler.
 */
data class UpdateNickname(
    val nickname: String,
) : CommonUtils()
