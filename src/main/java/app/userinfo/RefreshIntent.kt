package app.userinfo

/** One-off events of UserInfoViewModel that the profile activity carries out. */
abstract class RefreshIntent

/** The profile's events. */
object UserInfoEvent {
    object DismissDialog : RefreshIntent()

    object CancelNicknameDialog : RefreshIntent()

    object DeleteUserAccount : RefreshIntent()

    object NavigateToLanguage : RefreshIntent()

    object ShowLoadingDialog : RefreshIntent()

    /** Signed out: back to the login selection. */
    object RefreshUserInfo : RefreshIntent()

    data class OpenGoogleSite(val url: String?) : RefreshIntent()
}
