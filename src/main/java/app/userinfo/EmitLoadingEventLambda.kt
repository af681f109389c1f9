package app.userinfo

@Suppress("FunctionName")
private suspend fun UserInfoViewModel.EmitLoadingEventLambda() {
    // UserInfoEvent.ShowLoadingDialog is an object, so no per-call data travels.
    mutableEvents.emit(UserInfoEvent.ShowLoadingDialog)
}
