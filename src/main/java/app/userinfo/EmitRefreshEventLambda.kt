package app.userinfo

@Suppress("FunctionName")
private suspend fun UserInfoViewModel.EmitRefreshEventLambda() {
    // UserInfoEvent.RefreshUserInfo is an object, so no per-call data travels.
    mutableEvents.emit(UserInfoEvent.RefreshUserInfo)
}
