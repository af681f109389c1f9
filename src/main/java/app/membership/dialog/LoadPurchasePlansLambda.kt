package app.membership.dialog

import app.ads4.AdLifecycleListener
import app.download.ClickCallback

fun CountdownController.loadPurchasePlans() {
    // Same as loadPurchase except for the ClickCallback argument, 5 instead of 6.
    viewinitCountdownSeconds(
        AdLifecycleListener.copy().getRemainingCountdownSeconds(),
        ClickCallback(5)
    )
}
