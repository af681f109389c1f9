package app.userinfo

@Suppress("FunctionName")
private suspend fun UserInfoViewModel.EmitRefreshEventLambda() {
    // DownloadTask2 is used without constructing it, so no per-call data travels.
    mutableEvents.emit(UserInfoEvent.RefreshUserInfo)
}
