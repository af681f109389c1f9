package app.newuser

/**
 * Leaving the new-user guide from a page's close button (ActionRunner kind 20 sends it as an intent, ExitCallback
 * hands [EXIT] to NewUserViewModel.go2Pay): the guide closes for the main screen, as AudioProgressBarScopeUpdate.
 */
object OnboardingStep : NewUserIntent() {
    val EXIT: OnboardingStep get() = this
}
