/*
 * A suspending call that triggers the owner's callback, giving null without a callback.
 */
package app.ads4

class AdPauseLambda(val owner: InterstitialAdLoadManager) {
    suspend operator fun invoke(): Unit? {
        return owner.callback?.trigger()
    }
}
