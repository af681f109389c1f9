/*
 * Serves as a no-argument click handler for a subscription plan. When the plan's isUsed is true,
 * it passes planId to onSelect. Otherwise it shows a short toast with the
 * subscription_already_tips text. The toast goes through the shared AppContextHolder, whose toast
 * field holds the last toast shown so the next one can replace it.
 */
package app.sheet

import android.widget.Toast

import app.util.AppContextHolder

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.SubscriptionPlan2

class PlanUsedToastAction(private val plan: SubscriptionPlan2, private val onSelect: (Int) -> Unit, private val planId: Int, private val mode: Int) : () -> Unit {
    override fun invoke() {
                val mode = this.mode
                val plan = this.plan
                // Mode 0 and every other mode value run the same steps.
                when (mode) {
                    0 -> {
                        if (plan.isUsed) {
                            onSelect(planId)
                        } else {
                            // The string and the toast both use the application context held by
                            // AppContextHolder, so no activity is needed.
                            val message = AppContextHolder.applicationContext.getString(R.string.subscription_already_tips)
                            // Cancelling the previous toast means rapid taps replace the message
                            // instead of queueing several toasts.
                            AppContextHolder.toast?.cancel()
                            val toast = Toast.makeText(AppContextHolder.applicationContext, message, Toast.LENGTH_SHORT)
                            toast.show()
                            // The new toast is stored so the next call, from this or any other
                            // caller using AppContextHolder.toast, can cancel it.
                            AppContextHolder.toast = toast
                        }
                    }
                    else -> {
                        if (plan.isUsed) {
                            onSelect(planId)
                        } else {
                            val message = AppContextHolder.applicationContext.getString(R.string.subscription_already_tips)
                            AppContextHolder.toast?.cancel()
                            val toast = Toast.makeText(AppContextHolder.applicationContext, message, Toast.LENGTH_SHORT)
                            toast.show()
                            AppContextHolder.toast = toast
                        }
                    }
                }
    }
}
