package app.verification

/** What the verification code screen asks of VerificationViewModel.handleIntent. */
abstract class VerificationCodeIntent

/** Sends the code again; the countdown starts once it is sent. */
object ResendIntent : VerificationCodeIntent()
