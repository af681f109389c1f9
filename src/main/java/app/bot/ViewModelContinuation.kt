package app.bot

import com.cloud.sophon.android.models.requests.SendMassageRequest

private suspend fun ViewModelContinuation(outerViewModel: BotViewModel) {
        // Passes null to sendAndRefresh and suspends until that call returns.
        outerViewModel.sendAndRefresh(null)
    }

/** A call that passes no request has nothing to send. */
private suspend fun BotViewModel.sendAndRefresh(request: SendMassageRequest?) {
    if (request != null) sendAndRefresh(request)
}
