package app.userinfo

@Suppress("FunctionName")
private suspend fun UserInfoViewModel.EmitCancelEventLambda() {
    // BrowserEvent is used without constructing it, so no per-call data travels.
    mutableEvents.emit(UserInfoEvent.CancelNicknameDialog)
}
