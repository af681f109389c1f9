package app.channel.detail

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.files.LinkOpener
import app.files.SharedDataCache
import app.util2.CommonUtils
import app.util.AppUtils
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.android.activities.channel.detail.brinevan.BrineVanListChannelActivity
import com.cloud.sophon.android.android.activities.directoryoperation.DirectoryOperationActivity
import com.cloud.sophon.android.android.activities.webview.WebViewActivity
import com.cloud.sophon.android.android.models.intent.WebViewIntentItem

/** The copyright notice that the report dialog's guidelines link opens. */
private const val COPYRIGHT_NOTICE_URL = "https://www.company.example/app_Copyright_Notice_and_Dispute.html"

/** The address that the report dialog's e-mail link writes to. */
private const val COPYRIGHT_EMAIL = "copyright@company.example"

/**
 * Carries out the navigation events of a channel's detail page (DirectoryViewModel.eventFlow) on
 * [this] activity; [channel] is the channel shown.
 */
fun DirectoryOperationActivity.handleDetailChannelEvent(event: Any, channel: ChannelListViewItem?) {
    when (event) {
        is NavigateToPreviewActivity -> LinkOpener.openPreviewChannel(this, event.item)

        // A folder of the channel opens in its own list page, which reads the folder and the
        // channel from these two places.
        is NavigateToBrineVanListActivity -> {
            SharedDataCache.putData(event.item, "extra_directory_intent_item")
            BrineVanListChannelActivity.channelListItem = channel
            startActivity(Intent(this, BrineVanListChannelActivity::class.java))
        }

        SendCodeIntent -> AppUtils.openSearchChannel(this, channel)

        ShareDialogContent -> CommonUtils.openChannelSettings(this, channel)

        is NavigateToWebView -> {
            val webItem = WebViewIntentItem(COPYRIGHT_NOTICE_URL, getString(event.titleResId))
            startActivity(Intent(this, WebViewActivity::class.java).putExtra("extra_web_view_intent_item", webItem))
        }

        // An e-mail app when there is one; otherwise the address is shared as plain text.
        is NavigateToSendEmail -> {
            try {
                val emailIntent = Intent(Intent.ACTION_SENDTO).apply { data = Uri.parse("mailto:$COPYRIGHT_EMAIL") }
                if (emailIntent.resolveActivity(packageManager) != null) {
                    startActivity(Intent.createChooser(emailIntent, getString(R.string.choose_email_client)))
                } else {
                    val fallbackIntent = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, COPYRIGHT_EMAIL)
                    }
                    if (fallbackIntent.resolveActivity(packageManager) != null) {
                        startActivity(Intent.createChooser(fallbackIntent, getString(R.string.choose_email_client)))
                    } else {
                        Toast.makeText(this, R.string.no_email_client, Toast.LENGTH_SHORT).show()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(this, R.string.no_email_client, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
