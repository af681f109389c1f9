/*
 * Forwards a failure to the manager's callback; nothing happens when none is set.
 */
package app.ads4

class ShowFailCallbackTask(private val outer: InterstitialAdLoadManager) {
    fun run() {
        outer.callback?.onAdFailedToLoad()
    }
}
