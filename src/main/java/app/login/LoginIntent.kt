package app.login

/** What the e-mail login screen asks of LoginViewModel.handleIntent; SubmitLogin is the login itself. */
abstract class LoginIntent {
    object RegisterIntent : LoginIntent()

    object ForgotPasswordIntent : LoginIntent()

    data class ShowErrorIntent(val error: Throwable?) : LoginIntent()

    data class ShowMessageIntent(val message: String?) : LoginIntent()
}
