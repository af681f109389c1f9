/*
 * Picks one action by the index fixed at construction and runs it each time the object is invoked,
 * returning its result as Any. Indexes 0, 5 and 7 share one toast routine: it cancels any toast
 * held in AppContextHolder.toast, shows the permissions-required message, and stores the new toast
 * so the next call can cancel it. Index 2 returns a DistributionChannel parsed from "googlePlay",
 * and index 3 returns a new OkHttpClient. Every other index, including out-of-range ones, does
 * nothing and yields Unit.
 */
package app.actions

import android.widget.Toast
import app.core.AppContextHolder
import app.log.LogTags
import app.log.Logger
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.DistributionChannel
import okhttp3.OkHttpClient

class ActionDispatcher(val caseIndex: Int) : () -> Any {
    /**
     * The branch chosen by caseIndex gives the return value; a branch with empty braces evaluates
     * to Unit.
     */
    override fun invoke(): Any {
        return when (caseIndex) {
            0 -> {
                val message = AppContextHolder.applicationContext.getString(R.string.permissions_required_to_select_files)
                // Cancelling first keeps repeated taps from queueing several copies of the same
                // message.
                AppContextHolder.toast?.cancel()
                Toast.makeText(AppContextHolder.applicationContext, message, Toast.LENGTH_SHORT).apply {
                    show()
                    // This reference is what the cancel on the line above reads on the next call.
                    AppContextHolder.toast = this
                }
                // apply returns the Toast, so Unit is given explicitly to make the branch result
                // Unit.
                Unit
            }

            1 -> {
            }

            2 -> {
                DistributionChannel.from("googlePlay")
            }

            3 -> {
                // A fresh client is built on every call with index 3; none is cached here.
                OkHttpClient()
            }

            4 -> {
            }

            5 -> {
                val message = AppContextHolder.applicationContext.getString(R.string.permissions_required_to_select_files)
                AppContextHolder.toast?.cancel()
                Toast.makeText(AppContextHolder.applicationContext, message, Toast.LENGTH_SHORT).apply {
                    show()
                    AppContextHolder.toast = this
                }
                Unit
            }

            6 -> {
                Unit
            }

            7 -> {
                val message = AppContextHolder.applicationContext.getString(R.string.permissions_required_to_select_files)
                AppContextHolder.toast?.cancel()
                Toast.makeText(AppContextHolder.applicationContext, message, Toast.LENGTH_SHORT).apply {
                    show()
                    AppContextHolder.toast = this
                }
                Unit
            }

            8 -> {
            }

            9 -> {
            }

            10 -> {
                Unit
            }

            11 -> {
                Logger.of(LogTags.TAG)
                "用户获得激励视频广告奖励"
                Unit
            }

            12 -> {
            }

            13 -> {
            }

            14 -> {
            }

            15 -> {
            }

            16 -> {
            }

            17 -> {
            }

            18 -> {
            }

            19 -> {
            }

            20 -> {
            }

            21 -> {
            }

            22 -> {
            }

            23 -> {
            }

            24 -> {
            }

            25 -> {
            }

            26 -> {
            }

            27 -> {
            }

            28 -> {
            }

            else -> {}
        }
    }
}
