package app.nickname

import com.cloud.sophon.android.android.models.enums.ScreenErrorType

/**
 * nickname, valueInput, isLoading and errorType have no defaults and must always be supplied.
 */
data class ResetNicknameModel(
    val nickname: String,
    val valueInput: Boolean,
    val inputMaxLength: Int = 24,     // Maximum name length.
    val inputMinLength: Int = 2,      // Minimum name length.
    val showClearBtn: Boolean = false,      // Whether to show the clear button.
    val isLoading: Boolean,       // Loading state.
    val errorMessage: String? = null,
    val successMessage: String? = null,
    val error: String? = null,
    val errorType: ScreenErrorType,
)
