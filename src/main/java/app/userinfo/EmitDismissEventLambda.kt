package app.userinfo

@Suppress("FunctionName")
private suspend fun UserInfoViewModel.EmitDismissEventLambda() {
    // UserInfoEvent.DismissDialog is an object, so no per-call data travels.
    mutableEvents.emit(UserInfoEvent.DismissDialog)
}
