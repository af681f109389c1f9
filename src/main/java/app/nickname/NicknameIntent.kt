package app.nickname

/** What the nickname screen asks of NicknameViewModel.handleIntent (UpdateNickname and the submit). */
abstract class NicknameIntent

/** Saves the nickname being edited. */
object SubmitNicknameIntent : NicknameIntent()
