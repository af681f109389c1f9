/*
 * Routes a preview request to the screen that fits its file type, and opens shared links in a
 * Telegram client or a browser. openPreview and openPreviewChannel read the item at initIndex and
 * pick a target activity by fileExtensionType. Before starting that activity, they hand the whole
 * item over through SharedDataCache under a fixed key. A local PDF first goes through
 * tryOpenPdfOperation, which may start the document scanner instead and end the call. URL items
 * fetch the link text on an IO coroutine, then on the main thread use openTelegramLink (which
 * tries openInTelegramApp and falls back to openInBrowser) or go straight to openInBrowser.
 */
package app.files

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Toast

import app.context.AppContextHolder
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import app.log.LogTags
import app.scanner.DocumentScannerLauncher

import app.download.FileRepository

import com.cloud.sophon.android.android.activities.channel.detail.preview.audio.PreviewAudioChannelActivity
import com.cloud.sophon.android.android.activities.channel.detail.preview.base.PrepareFileChannelActivity
import com.cloud.sophon.android.android.activities.channel.detail.preview.file.PreviewFileChannelActivity
import com.cloud.sophon.android.android.activities.channel.detail.preview.picandvideo.PreviewVideoChannelActivity
import com.cloud.sophon.android.android.activities.directorycompress.DirectoryCompressListActivity
import com.cloud.sophon.android.android.activities.preparefile.PrepareFileActivity
import com.cloud.sophon.android.android.activities.preview.audio.PreviewAudioActivity
import com.cloud.sophon.android.android.activities.preview.file.PreviewFileActivity
import com.cloud.sophon.android.android.activities.preview.pdf.PreviewPDFActivity
import com.cloud.sophon.android.android.activities.preview.pic.PreviewPicActivity
import com.cloud.sophon.android.android.activities.preview.video.PreviewVideoActivity
import com.cloud.sophon.android.android.models.enums.DocumentScannerFromType
import com.cloud.sophon.android.android.models.intent.DocumentScannerIntentItem
import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem
import com.cloud.sophon.android.models.enums.FileExtensionType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 链接打开工具类
 * 负责识别和处理不同类型的链接（Telegram链接、网页链接等）
 */
object LinkOpener {
    /**
     * 打开Telegram链接
     * @param context Context
     * @param telegramUrl Telegram链接
     */
    @JvmStatic
    fun openTelegramLink(context: Context, telegramUrl: String) {
        ServiceUtils.logTagFor(LogTags)
        JsonLogger.logVerbose("处理Telegram链接: $telegramUrl")

        // Any exception from openInTelegramApp, such as a failed startActivity, lands in the catch
        // below and still gets a browser attempt.
        try {
            // 方案1: 尝试通过应用启动器打开
            if (!openInTelegramApp(context, telegramUrl)) {
                // 方案2: 如果无法启动应用，则在浏览器中打开链接
                openInBrowser(context, telegramUrl)
            }
        } catch (e: Exception) {
            ServiceUtils.logTagFor(LogTags)
            JsonLogger.logError("打开Telegram链接失败", e)

            // 出现异常时，尝试在浏览器中打开
            try {
                // Second chance after the Telegram path threw; the first failure has already been
                // logged above.
                openInBrowser(context, telegramUrl)
            } catch (browserException: Exception) {
                ServiceUtils.logTagFor(LogTags)
                JsonLogger.logError("浏览器打开也失败", browserException)
            }
        }
    }

    /**
     * Checks if a PreviewListIntentItem represents a PDF operation intent and handles it.
     * @param context The context
     * @param item The intent item to check
     * @return true if the item was handled as a PDF operation, false otherwise
     */
    @JvmStatic
    fun tryOpenPdfOperation(context: Context, item: PreviewListIntentItem): Boolean {
        // 如果是打开PDF的操作指令，直接跳转到操作界面，不然走之前的逻辑
        if (item.pdfOperationType != null && item.pdfOperationType!!.isIntentInternal()) {
            // If fromPDFMenuType yields null, the scanner opens with FROM_PDF_EDIT as its source
            // type.
            val fromType = item.pdfOperationType?.let { DocumentScannerFromType.fromPDFMenuType(it) }
                ?: DocumentScannerFromType.FROM_PDF_EDIT
            // An empty string and an empty list fill the first two slots, and the original preview
            // item is passed as the last argument.
            val intentItem = DocumentScannerIntentItem(
                "", listOf(), fromType, item
            )


            DocumentScannerLauncher.start(context, intentItem)
            // Returning true tells openPreview and openPreviewChannel to stop before building
            // their own PDF preview intent.
            return true
        }
        return false
    }


    /**
     * 打开频道文件的预览项
     */
    @JvmStatic
    fun openPreviewChannel(context: Context, itemPara: PreviewListIntentItem) {
        // Later branches write fileId on entries of this copy's previewList, and this copy is what
        // gets cached for the target screen.
        val item = itemPara.copy()
        // initIndex must be a valid index into previewList, otherwise this throws before any
        // screen opens.
        val previewListItem = item.previewList[item.initIndex]

        // Read once up front; only the PDF branch uses it, to choose between the prepare screen
        // and the preview.
        val localFileExists = previewListItem.isLocalFileExists
        ServiceUtils.logTagFor(this)
        JsonLogger.logVerbose("====intentToChannelPreviewActivity======" + item.fileExtensionType)
        var intent: Intent? = null
        // OTHER and URL leave intent null, so the block at the bottom starts nothing for them; a
        // handled PDF operation returns early instead.
        when (item.fileExtensionType) {
            // Images and videos both go to the same channel activity here.
            FileExtensionType.IMAGE -> {
                intent = Intent(context, PreviewVideoChannelActivity::class.java)
            }

            FileExtensionType.VIDEO -> {
                intent = Intent(context, PreviewVideoChannelActivity::class.java)
            }

            FileExtensionType.AUDIO -> {
                intent = Intent(context, PreviewAudioChannelActivity::class.java)
            }

            FileExtensionType.PDF -> {
                if (!localFileExists) {
                    // A channel PDF not yet on the device goes to the prepare screen with fileId
                    // replaced by channelFileId; the !! throws if that id is null.
                    item.previewList[item.initIndex].fileId =
                        item.previewList[item.initIndex].channelFileId!!
                    intent = Intent(context, PrepareFileChannelActivity::class.java)
                } else {
                    //如果是打开PDF的操作指令，直接跳转到操作界面，不然走之前的逻辑
                    val checkIntent = tryOpenPdfOperation(context, item)
                    ServiceUtils.logTagFor(this)
                    JsonLogger.logVerbose(
                        "checkIsPdfOperationIntent checkIntent = " + checkIntent + ", item = " + item
                    )
                    // The scanner was started, so no preview intent is built and nothing is
                    // cached.
                    if (checkIntent) return

                    // By name: the channel PDF preview's chain stays out of the build, and the other previews need not go with it.
                    intent = Intent().setClassName(context, "com.cloud.sophon.android.android.activities.channel.detail.preview.pdf.PreviewPDFChannelActivity")
                }
            }

            FileExtensionType.PPT -> intent =
                Intent(context, PreviewFileChannelActivity::class.java)

            FileExtensionType.WORD, FileExtensionType.EXCEL -> intent =
                Intent(context, PreviewFileChannelActivity::class.java)

            FileExtensionType.COMPRESSED -> {
                // Same id swap as the PDF prepare case: the archive listing receives fileId equal
                // to channelFileId, and a null id throws.
                item.previewList[item.initIndex].fileId =
                    item.previewList[item.initIndex].channelFileId!!
                intent = Intent(context, DirectoryCompressListActivity::class.java)
            }

            // No screen is opened for OTHER; the call ends without feedback.
            FileExtensionType.OTHER -> {}

            FileExtensionType.URL -> {
                // URL类型处理 - 异步获取链接内容
                val link = previewListItem.filePreviewUrl
                // The fetch runs off the main thread in a new scope not tied to any screen, and
                // context is captured for use after it completes.
                CoroutineScope(Dispatchers.IO).launch {
                    val urlTextResult = FileRepository.instance.getUrlContext(link)
                    // Non-null data is treated as the fetched link text; otherwise msg from the
                    // result is logged and shown to the user.
                    if (urlTextResult.data != null) {
                        val resultLink = urlTextResult.data
                        // Opening the link and showing any toast happen back on the main thread.
                        withContext(Dispatchers.Main) {
                            try {
                                val url = resultLink ?: ""
                                // 判断是否为Telegram链接
                                if (url.contains("t.me") || url.contains("telegram.me")) {
                                    // 使用LinkOpener打开Telegram链接
                                    openTelegramLink(context, url)
                                } else {
                                    // 普通网页链接使用浏览器打开
                                    openInBrowser(context, url)
                                }
                            } catch (e: Exception) {
                                ServiceUtils.logTagFor(LogTags)
                                JsonLogger.logError("打开URL失败", e)
                            }
                        }
                    } else {
                        ServiceUtils.logTagFor(LogTags)
                        JsonLogger.logWarning("获取URL失败: ${urlTextResult.msg}")
                        withContext(Dispatchers.Main) {
                            val toastText = "无法获取链接: ${urlTextResult.msg}"
                            // Cancels the previously shown toast so repeated failures replace one
                            // another instead of queueing; the new toast is stored for the next
                            // call to cancel.
                            AppContextHolder.currentToast?.cancel()
                            val toast = Toast.makeText(
                                AppContextHolder.applicationContext, toastText, Toast.LENGTH_SHORT

                            )
                            toast.show()
                            AppContextHolder.currentToast = toast
                        }
                    }
                }
            }
        }

        if (intent != null) {
            // The item itself is not put in the Intent; it is parked in SharedDataCache, and the
            // extra carries only the lookup key. This must come before startActivity, and a later
            // call overwrites the entry under the same key.
            SharedDataCache.putData(item, "extra_preview_intent_item")
            intent.putExtra("extra_preview_intent_item", "extra_preview_intent_item")

            context.startActivity(intent)
        }
    }


    /**
     * 打开预览项
     */
    @JvmStatic
    fun openPreview(context: Context, item: PreviewListIntentItem) {
        // Same routing as openPreviewChannel but with the non-channel activities; the item is used
        // without copy() and fileId is never rewritten.
        val previewListItem = item.previewList[item.initIndex]

        val localFileExists: Boolean = previewListItem.isLocalFileExists
        var intent: Intent? = null
        when (item.fileExtensionType) {
            // Unlike the channel variant, images get their own picture activity here.
            FileExtensionType.IMAGE -> intent = Intent(context, PreviewPicActivity::class.java)

            FileExtensionType.VIDEO -> intent = Intent(context, PreviewVideoActivity::class.java)

            FileExtensionType.AUDIO -> intent = Intent(context, PreviewAudioActivity::class.java)

            FileExtensionType.PDF -> {
                if (!localFileExists) {
                    // A missing file goes to PrepareFileActivity keeping its current fileId, with
                    // no channelFileId swap.
                    intent = Intent(context, PrepareFileActivity::class.java)
                } else {
                    //如果是打开PDF的操作指令，直接跳转到操作界面，不然走之前的逻辑
                    val checkIntent = tryOpenPdfOperation(context, item)
                    ServiceUtils.logTagFor(this)
                    JsonLogger.logVerbose(
                        "checkIsPdfOperationIntent checkIntent = " + checkIntent + ", item = " + item
                    )
                    if (checkIntent) return

                    intent = Intent(context, PreviewPDFActivity::class.java)
                }
            }

            FileExtensionType.PPT -> intent = Intent(context, PreviewFileActivity::class.java)

            FileExtensionType.WORD, FileExtensionType.EXCEL -> intent =
                Intent(context, PreviewFileActivity::class.java)

            FileExtensionType.COMPRESSED -> {
                intent = Intent(context, DirectoryCompressListActivity::class.java)
            }

            FileExtensionType.OTHER -> {}

            FileExtensionType.URL -> {
                // URL类型处理 - 异步获取链接内容
                val link = previewListItem.filePreviewUrl
                // Same URL handling as openPreviewChannel: fetch on IO, then Telegram or browser
                // on Main, with a toast on failure.
                CoroutineScope(Dispatchers.IO).launch {
                    val urlTextResult = FileRepository.instance.getUrlContext(link)
                    if (urlTextResult.data != null) {
                        val resultLink = urlTextResult.data
                        withContext(Dispatchers.Main) {
                            try {
                                val url = resultLink ?: ""
                                // 判断是否为Telegram链接
                                if (url.contains("t.me") || url.contains("telegram.me")) {
                                    // 使用LinkOpener打开Telegram链接
                                    openTelegramLink(context, url)
                                } else {
                                    // 普通网页链接使用浏览器打开
                                    openInBrowser(context, url)
                                }
                            } catch (e: Exception) {
                                ServiceUtils.logTagFor(LogTags)
                                JsonLogger.logError("打开URL失败", e)
                            }
                        }
                    } else {
                        ServiceUtils.logTagFor(LogTags)
                        JsonLogger.logWarning("获取URL失败: ${urlTextResult.msg}")
                        withContext(Dispatchers.Main) {
                            val toastText = "无法获取链接: ${urlTextResult.msg}"
                            AppContextHolder.currentToast?.cancel()
                            val toast = Toast.makeText(
                                AppContextHolder.applicationContext, toastText, Toast.LENGTH_SHORT
                            )
                            toast.show()
                            AppContextHolder.currentToast = toast
                        }
                    }
                }
            }
        }

        // Hands the item off through SharedDataCache exactly as openPreviewChannel does.
        if (intent != null) {
            SharedDataCache.putData(item, "extra_preview_intent_item")
            intent.putExtra("extra_preview_intent_item", "extra_preview_intent_item")
            context.startActivity(intent)
        }
    }

    /**
     * 在浏览器中打开普通链接
     * @param context Context
     * @param url 要打开的链接
     */
    @JvmStatic
    fun openInBrowser(context: Context, url: String) {
        try {
            // Uri.parse does not validate the string; a url no app can handle fails in
            // startActivity and is caught below.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                // NEW_TASK lets this start from a non-Activity context such as the application
                // context.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
            ServiceUtils.logTagFor(LogTags)
            JsonLogger.logVerbose("使用浏览器打开普通链接: $url")
        } catch (e: Exception) {
            ServiceUtils.logTagFor(LogTags)
            JsonLogger.logError("浏览器打开链接失败", e)
        }
    }

    /**
     * 尝试在Telegram应用中打开链接
     * @param context Context
     * @param telegramUrl Telegram链接
     * @return 是否成功打开
     */
    @JvmStatic
    fun openInTelegramApp(context: Context, telegramUrl: String): Boolean {
        // 尝试解析链接
        val uri = Uri.parse(telegramUrl)

        // 创建意图
        val intent = Intent(Intent.ACTION_VIEW, uri).apply {
            // One intent is reused for every attempt below; only its target package changes.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        // 尝试打开官方Telegram应用
        var isAppInstalled = true
        // getPackageInfo throws NameNotFoundException when the package is absent, which serves as
        // the install check.
        try {
            context.packageManager.getPackageInfo("org.telegram.messenger", 0)
        } catch (e: PackageManager.NameNotFoundException) {
            isAppInstalled = false
        }

        if (isAppInstalled) {
            intent.setPackage("org.telegram.messenger")
            // A startActivity failure here is not caught and propagates to the catch in
            // openTelegramLink.
            context.startActivity(intent)
            ServiceUtils.logTagFor(LogTags)
            "使用官方Telegram打开链接"
            return true
        }

        // 尝试打开其他Telegram客户端
        // Telegram X
        try {
            // Next, a second known client package is tried; only its absence is swallowed before
            // moving on.
            context.packageManager.getPackageInfo("org.thunderdog.challegram", 0)
            intent.setPackage("org.thunderdog.challegram")
            context.startActivity(intent)
            ServiceUtils.logTagFor(LogTags)
            "使用Telegram X打开链接"
            return true
        } catch (e: PackageManager.NameNotFoundException) {
            // 继续尝试下一个
        }

        // Plus Messenger
        try {
            // A third client package is tried with the same pattern.
            context.packageManager.getPackageInfo("org.telegram.plus", 0)
            intent.setPackage("org.telegram.plus")
            context.startActivity(intent)
            ServiceUtils.logTagFor(LogTags)
            "使用Plus Messenger打开链接"
            return true
        } catch (e: PackageManager.NameNotFoundException) {
            // 继续尝试其他方式
        }

        // 尝试使用默认应用
        intent.setPackage(null)
        // With the package cleared, any app registered for the URI may take it, including a
        // browser. A null resolveActivity means no handler exists, so the method returns false and
        // the caller opens the browser.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
            ServiceUtils.logTagFor(LogTags)
            "使用系统选择的应用打开Telegram链接"
            return true
        }

        // 所有尝试都失败
        return false
    }
}

/** FileRepository as this file calls it: the text that getUrlContext fetches is the link. */
private val FileRepository.instance: UrlTextSource get() = UrlTextSource

/**
 * Casts the repository result to BaseResult<String> so data reads as link text. Because generics
 * are erased at runtime, the cast checks only BaseResult and not the type held in data.
 */
private object UrlTextSource {
    @Suppress("UNCHECKED_CAST")
    suspend fun getUrlContext(url: String) =
        FileRepository.getUrlContext(url) as com.cloud.sophon.android.models.base.BaseResult<String>
}
