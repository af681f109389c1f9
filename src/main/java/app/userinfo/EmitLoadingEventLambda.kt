package app.userinfo

@Suppress("FunctionName")
private suspend fun UserInfoViewModel.EmitLoadingEventLambda() {
    // ActionResetFileId is used without constructing it, so no per-call data travels.
    mutableEvents.emit(UserInfoEvent.ShowLoadingDialog)
}
