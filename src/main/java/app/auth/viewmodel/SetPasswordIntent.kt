package app.auth.viewmodel

/** What the set password screen asks of AuthViewModel.onIntent (the two fields and SubmitAction). */
abstract class SetPasswordIntent
