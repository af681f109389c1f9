/*
 * Passes a load failure on to the manager's callback, if one is set, logging before and after.
 */
package app.ads4

import app.lifecycle2.ServiceUtils
import app.log.LogTags

class FailCallbackTask(private val outer: InterstitialAdLoadManager) {
    fun run() {
        ServiceUtils.logTagFor(LogTags.tag)
        "在主线程中调用失败回调"
        outer.callback?.onAdFailedToLoad()
        ServiceUtils.logTagFor(LogTags.tag)
        "失败回调调用完成"
    }
}
