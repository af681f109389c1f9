package app.userinfo

@Suppress("FunctionName")
private suspend fun UserInfoViewModel.EmitCancelEventLambda() {
    // UserInfoEvent.CancelNicknameDialog is an object, so no per-call data travels.
    mutableEvents.emit(UserInfoEvent.CancelNicknameDialog)
}
