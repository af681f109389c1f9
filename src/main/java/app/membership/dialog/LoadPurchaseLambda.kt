package app.membership.dialog

import app.ads4.AdLifecycleListener

fun CountdownViewModel.loadPurchase() {
    // Resumes the offer's countdown from the time left; when it ends, runCountdown resets the stored record.
    startCountdown(
        AdLifecycleListener.getInstance().getRemainingCountdownSeconds(),
        {}
    )
}
