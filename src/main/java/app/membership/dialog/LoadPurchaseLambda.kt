package app.membership.dialog

import app.ads4.AdLifecycleListener
import app.download.ClickCallback

fun CountdownController.loadPurchase() {
    // Same as loadPurchasePlans except for the ClickCallback argument, 6 instead of 5.
    viewinitCountdownSeconds(
        AdLifecycleListener.copy().getRemainingCountdownSeconds(),
        ClickCallback(6)
    )
}
