/*
 * Turns each ShareEvent from the list page into an Android action. The actions are exiting,
 * opening the search, main or web view screens, writing an email, opening a preview, or opening
 * the upload transfer page. The when branches are checked in order, so any event that reaches the
 * last branch and is a ShareEventBase opens the upload page. Email failures and a missing client
 * end in a short toast, shown through the shared application context.
 */
package app.ixlaria

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.common.AppContextHolder
import app.files.LinkOpener
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.main.MainActivity
import com.cloud.sophon.android.android.activities.search.SearchActivity
import com.cloud.sophon.android.android.activities.ixlaria.IxlaRiaListActivity
import com.cloud.sophon.android.android.activities.webview.WebViewActivity
import com.cloud.sophon.android.android.application.MyApplication
import com.cloud.sophon.android.android.models.intent.TransferIntentItem
import com.cloud.sophon.android.android.models.intent.TransferPageType
import com.cloud.sophon.android.android.models.intent.WebViewIntentItem

/**
 * IxlaRiaListActivity 事件处理器
 */
class ShareEventHandler(private val activity: IxlaRiaListActivity) {

    /**
     * 处理事件
     */
    fun handle(event: ShareEvent) {
        when (event) {
            is FinishSelfActivity -> IxlaRiaListActivity.handleExit(activity)

            OpenSearchEvent -> {
                activity.startActivity(Intent(activity, SearchActivity::class.java))
            }

            is NavigateToMainActivity -> {
                val intent = Intent(activity, MainActivity::class.java)
                activity.startActivity(intent)
                // The list activity finishes after MainActivity starts, so back navigation does
                // not return to it.
                activity.finish()
            }

            is NavigateToWebViewRoute -> {
                // The event carries a string resource ID for the title, and it is turned into text
                // here before being put into the intent extra.
                val webItem = WebViewIntentItem(event.url, activity.getString(event.title))
                val intent = Intent(activity, WebViewActivity::class.java).apply {
                    putExtra("extra_web_view_intent_item", webItem)
                }
                activity.startActivity(intent)
            }

            is NavigateToSendEmailActivity -> {
                try {
                    val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                        data = Uri.parse("mailto:copyright@company.example")
                    }

                    // resolveActivity returns null when no installed app handles a mailto URI,
                    // which sends control to the plain-text share path below.
                    if (emailIntent.resolveActivity(activity.packageManager) != null) {
                        // 若邮箱客户端可用，正常跳转
                        activity.startActivity(
                            Intent.createChooser(
                                emailIntent,
                                activity.getString(R.string.choose_email_client)
                            )
                        )
                    } else {
                        // 没有邮件客户端时，改为以纯文本方式分享邮箱地址
                        val fallbackIntent = Intent(Intent.ACTION_SEND).apply {
                            type = "text/plain"
                            putExtra(Intent.EXTRA_TEXT, "copyright@company.example")
                        }
                        val chooser = Intent.createChooser(
                            fallbackIntent,
                            activity.getString(R.string.choose_email_client)
                        )
                        // The chooser starts only if some app accepts plain text; otherwise the
                        // user sees the no-client toast.
                        if (fallbackIntent.resolveActivity(activity.packageManager) != null) {
                            activity.startActivity(chooser)
                        } else {
                            showToast(R.string.no_email_client)
                        }
                    }
                } catch (e: Exception) {
                    // Any exception while building or starting either intent gives the same toast
                    // as having no client.
                    e.printStackTrace()
                    showToast(R.string.no_email_client)
                }
            }

            is NavigateToPreviewActivity -> {
                // Sets the app-wide ready flag before the preview is opened.
                MyApplication.ready = true

                LinkOpener.openPreview(activity, event.item)
            }

            is ShareEventBase -> {
                // Opens the transfer screen on its upload page.
                AppContextHolder.openTransfer(
                    activity,
                    TransferIntentItem(TransferPageType.UPLOAD)
                )
            }
        }
    }

    // 取消上一条提示，再用应用上下文显示新的短提示
    private fun showToast(messageResId: Int) {
        val message = AppContextHolder.applicationContext.getString(messageResId)
        AppContextHolder.toast?.cancel()
        val toast = Toast.makeText(AppContextHolder.applicationContext, message, Toast.LENGTH_SHORT)
        toast.show()
        // The new toast is stored so the next call can cancel it.
        AppContextHolder.toast = toast
    }
}
