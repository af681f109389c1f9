package signup

/** Where SignUpViewModel sends the sign-up activity; SignUpEventHandler carries it out. */
abstract class SignUpEvent
