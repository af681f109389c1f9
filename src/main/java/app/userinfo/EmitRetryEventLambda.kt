package app.userinfo

@Suppress("FunctionName")
private suspend fun UserInfoViewModel.EmitDeleteAccountEventLambda() {
    // UserInfoEvent.DeleteUserAccount is an object, so no per-call data travels.
    mutableEvents.emit(UserInfoEvent.DeleteUserAccount)
}
