package app.bot

private suspend fun ViewModelContinuation(outerViewModel: BotViewModel) {
        // Passes null to sendAndRefresh and suspends until that call returns.
        outerViewModel.sendAndRefresh(null)
    }
