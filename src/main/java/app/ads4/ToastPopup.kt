/*
 * Shows one custom toast-like popup at a time over an Activity's window and hides it after a given
 * duration. All work runs on the main thread: show reposts itself there when called from another
 * thread, then dismisses any current popup, inflates and binds the layout, creates the
 * PopupWindow, displays it and schedules its own dismissal. The popup and its pending dismiss task
 * are kept as shared state so a new toast replaces the old one and cancels its timer.
 */
package app.ads4

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.ToastIconType
import com.cloud.sophon.android.android.models.enums.ToastPosition

object ToastPopup {
    /**
     * Main-looper handler used both to repost show and to run the timed dismissal.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var popupWindow: PopupWindow? = null
    /**
     * Held so dismiss can cancel the timer of a popup being replaced; otherwise an old timer would
     * close the newer popup early.
     */
    private var pendingDismiss: Runnable? = null

    /**
     * Can be called repeatedly: with nothing shown or scheduled it only resets already-null
     * fields.
     */
    fun dismiss() {
        pendingDismiss?.let { handler.removeCallbacks(it) }
        pendingDismiss = null
        popupWindow?.dismiss()
        popupWindow = null
    }

    fun bindViews(
        view: View,
        message: CharSequence,
        iconType: ToastIconType?,
        actionText: String?,
        onActionClick: (() -> Unit)?
    ) {
        // The !! makes a layout missing any of the three ids throw; the exception is logged and
        // rethrown so show's inflation block aborts.
        try {
            // Set up message text
            view.findViewById<TextView>(R.id.tv_popup_message)!!.text = message

            // Set up icon (using ToastIconType enum)
            view.findViewById<ImageView>(R.id.iv_popup_icon)!!.apply {
                if (iconType != null) {
                    visibility = View.VISIBLE
                    setImageResource(iconType.iconResId)  // Using property from enum
                } else {
                    visibility = View.GONE
                }
            }

            // Set up action button
            view.findViewById<TextView>(R.id.btn_popup_action)!!.apply {
                if (actionText != null) {
                    visibility = View.VISIBLE
                    text = actionText
                    // Tapping the action runs the callback but does not dismiss the popup.
                    setOnClickListener { onActionClick?.invoke() }
                } else {
                    visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            Log.e("ToastPopup", "View setup failed", e)
            throw e
        }
    }

    fun showPopup(context: Context, position: ToastPosition) {
        // Only an Activity context has a window to anchor to; a null popup also makes the chain
        // null, so the warning is logged in that case too. The popup sits 300 px from the edge
        // chosen by the position's gravity.
        try {
            (context as? Activity)?.window?.decorView?.let { decorView ->
                popupWindow?.showAtLocation(
                    decorView,
                    position.gravity,  // Using property from enum
                    0,
                    300
                )
            } ?: run {
                Log.w("ToastPopup", "Cannot show popup - invalid context")
            }
        } catch (e: WindowManager.BadTokenException) {
            Log.e("ToastPopup", "Bad window token", e)
        } catch (e: Exception) {
            Log.e("ToastPopup", "Popup show error", e)
        }
    }

    fun show(
        context: Context,
        message: CharSequence,
        iconType: ToastIconType?,
        actionText: String?,
        onActionClick: (() -> Unit)?,
        duration: Long,
        position: ToastPosition
    ) {
        // Main thread handling
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post {
                show(context, message, iconType, actionText, onActionClick, duration, position)
            }
            // The reposted call repeats every step on the main thread, so this call does nothing
            // more.
            return
        }

        try {
            // Clears the previous popup and cancels its timer before building a new one.
            dismiss()  // Clean up previous instances

            // View inflation
            val view = try {
                LayoutInflater.from(context)
                    .inflate(R.layout.layout_custom_popup_toast, null)
                    .also { view ->
                        bindViews(view, message, iconType, actionText, onActionClick)
                    }
            } catch (e: Exception) {
                Log.e("ToastPopup", "Error inflating layout", e)
                return
            }

            // Popup window creation
            popupWindow = try {
                // Not focusable, so input outside the popup still reaches the Activity.
                PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false).apply {
                    isTouchable = true
                    setBackgroundDrawable(ColorDrawable())
                }
            } catch (e: Exception) {
                Log.e("ToastPopup", "PopupWindow creation failed", e)
                null
            }

            // Show the popup
            showPopup(context, position)

            // Auto-dismiss
            try {
                // duration is in milliseconds; the timer is scheduled even when no popup exists,
                // and then dismiss only clears state.
                Runnable {
                    dismiss()
                }.also {
                    pendingDismiss = it
                    handler.postDelayed(it, duration)
                }
            } catch (e: Exception) {
                Log.e("ToastPopup", "Scheduling failed", e)
            }

        } catch (e: Exception) {
            Log.e("ToastPopup", "Error showing popup", e)
            dismiss()
        }
    }
}
