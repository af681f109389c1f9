package core

/** What the sign-up screen asks of SignUpViewModel.handleIntent (UpdateUsername, SubmitSignUp, NavigateToLoginEvent). */
abstract class SignUpAction
