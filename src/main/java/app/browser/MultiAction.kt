/*
 * Packs many unrelated no-argument callbacks into one class: `actionId` picks the branch, and the
 * three untyped slots `first`, `second` and `third` hold the captured values that branch casts to
 * the types it needs. Some branches act on UI state, web views, files or callbacks and return
 * Unit. Others only build and return a log message string (4, 5, 17) or a codec descriptor object
 * (6 to 10). The two secondary constructors exist so callers of branches 2 and 16 can pass
 * arguments in their own order while the slots still match the casts in those branches.
 */
package app.browser

import analytics.AnalyticsTracker
import android.content.Context
import android.graphics.Bitmap
import android.widget.Toast
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import app.ads4.WebViewHolder
import app.analytics.AnalyticsChannel
import app.codec.CodecConfig
import app.codec.CodecContext
import app.codec.CodecElementFactory
import app.codec.CodecNames
import app.codec.XmlNameInfo
import app.common.DescriptorUtils
import app.common.ElementUse
import app.common.XmlDescriptorOptions
import app.common.XmlElementDescriptor
import app.common.XmlName
import app.common.XmlSerializerHolder
import app.common.XmlTag
import app.bot.MessageType
import app.flags.FlagUtils
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import app.namespace.NamespaceScope
import app.namespace.XmlNamespace
import app.pdffiles.FileStorage
import app.subscription.SubscriptionModel
import app.tile.TileImage
import app.tile.TileManager
import app.tile.TileRegion
import app.tile.Tile
import app.toast.ToastUtils
import app.util.LogUtils
import app.webview.BaseWebViewHolder
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.pdf.eSignPDF.view.LinePathView
import com.cloud.sophon.android.android.models.views.BrowserWebTabItem
import com.cloud.sophon.android.android.models.views.DirectoryAddItem
import com.cloud.sophon.android.android.models.views.SubscriptionDialogItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlin.jvm.internal.Ref
import java.io.File
import java.io.IOException
import java.util.UUID

// No-argument callback whose behaviour is chosen by `actionId`.
class MultiAction(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val actionId: Int,
) : () -> Any? {

    /**
     * Puts the web holder in first, the scope in second and the loading state in third, which is
     * the order branch 2 reads them in.
     */
    constructor(scope: CoroutineScope, webController: WebViewHolder, loading: MutableState<*>) :
        this(webController, scope, loading, 2)

    /**
     * Puts the web view in first, isRefreshing in second and refreshingWebView in third, which is
     * the order branch 16 reads them in.
     */
    constructor(webView: BaseWebViewHolder, refreshingWebView: MutableState<*>, isRefreshing: MutableState<*>) :
        this(webView, isRefreshing, refreshingWebView, 16)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (actionId) {
            0 -> {
                val webController = first as WebViewHolder
                val onExit = second as () -> Unit
                val showShareDialog = third as MutableState<Boolean>
                // go back in the web view if it can, otherwise call onExit
                if (webController.webView?.canGoBack() ?: false) {
                    // 先处理当前webview element的goBack
                    if (webController.webView?.canGoBack() ?: false) {
                        webController.webView?.goBack()
                        // Runs right after goBack so the holder's navigation state follows the new
                        // history position.
                        webController.updateNavigationState()
                    }
                    // The share dialog state is passed to hideDialog only on back navigation, not
                    // when onExit runs.
                    hideDialog(showShareDialog)
                } else {
                    onExit()
                }
                Unit
            }

            1 -> {
                val currentTab = first as BrowserWebTabItem
                if (currentTab.isOnlineDataCanSave) {
                    // Nothing happens unless the tab can save online data; then exactly one cloud
                    // item calls the second callback, while 0 or 2 and more items call the third,
                    // both with true.
                    if (currentTab.cloudDownList.size == 1)
                        (second as (Boolean) -> Unit)(true)
                    else
                        (third as (Boolean) -> Unit)(true)
                }
                Unit
            }

            2 -> {
                val webController = first as WebViewHolder
                val loading = third as MutableState<Boolean>
                (second as CoroutineScope).launch {
                    LoadThenRefreshTask(webController, loading).run()
                }
                Unit
            }

            3 -> {
                val newItem = second as DirectoryAddItem
                // Reads the Ref's element when invoked, so the latest value assigned to it is
                // passed along with the label resource id.
                val editInfo = (third as Ref.ObjectRef<*>).element
                (first as (Any?, Any?) -> Any?).invoke(newItem.labelResId, editInfo)
                Unit
            }

            4 -> {
                // Only formats and returns a log message; no tiles are cleaned here, and the
                // IntRef's current element is shown as freeCount.
                val reason = first as String
                val tiles = second as Ref.IntRef
                val tile = third as Tile
                // tilesmanager. 清理
                "TileManager. cleanTiles:$reason. freeCount=${tiles.element}. '${tile.imageSource.key()}"
            }
            5 -> {
                val srcRect = first as TileImage
                val vTile = second as TileRegion
                val tile = third as Tile
                // tilesmanager. 加载Tile 取消了
                "TileManager. loadTile. canceled. image=$srcRect, $vTile. '${tile.imageSource.key()}'"
            }

            6 -> {
                // Builds the same kind of descriptor as branch 8, except that the config comes
                // from the context here and is passed directly there.
                val config = (first as CodecContext).config
                XmlElementDescriptor(config, second as SerialDescriptor, third as NamespaceScope)
            }
            7 -> {
                val codec = (first as CodecContext).config.codecEngine
                val xmlName = third as XmlName
                // The name's kind is computed first and passed to the engine with the tag, the
                // parent and the name info.
                val elementData = xmlName.kind()
                codec.createAttribute(second as XmlTag, xmlName.parent, elementData, xmlName.nameInfo)
            }

            8 -> {
                val engine = first as CodecConfig
                val engine2 = second as SerialDescriptor
                XmlElementDescriptor(engine, engine2, third as NamespaceScope)
            }

            9 -> {
                val tag = first as XmlTag
                val paramEle = second as ElementUse
                // Name info comes from the tag's serial-name annotation if present; if not, from
                // the tag's element name only when inheritName is set; otherwise it stays null.
                val info = tag.serialNameAnnotation()?.let { tagNS ->
                    XmlNameInfo(tagNS.value(), CodecNames.toQName(tagNS), tagNS.namespace() == "ZXC\u0001VBNBVCXZ")
                } ?: if (paramEle.inheritName) tag.elementNameInfo() else null
                val enc = third as CodecContext
                // The descriptor options feed both the type creation and the cached element, so
                // the serializer holder and the cache see the same options, tag and context.
                val descriptor = XmlDescriptorOptions(enc.config, paramEle, 0, info, paramEle.outputKind)
                val d = enc.config.codecEngine.createType(descriptor, tag)
                enc.config.cache.createElement(d, descriptor, tag, false, XmlSerializerHolder(d, descriptor, tag, enc, false))
            }
            10 -> {
                // Builds one entry per element of the child's serial descriptor, so a descriptor
                // with 0 elements yields an empty array.
                val child = first as XmlElementDescriptor
                val initialize = { p: Int -> // 创建 element 对应的 XmlElementDescriptor 对象
                    val dr = child.serialDescriptor.getElementDescriptor(p)
                    val desc = DescriptorUtils.resolve(dr)
                    val paramSt = child.nameInfo.qName?.let {
                        // The element namespace comes from the child's qualified name when it has
                        // one, else from the namespace in `second`.
                        FlagUtils.toNamespace(it)
                    } ?: second as XmlNamespace
                    val paramEle = third as CodecConfig
                    paramEle.cache.lookupDescriptor(paramSt, desc, CodecElementFactory(paramEle, desc, paramSt, 1)) }
                Array(child.serialDescriptor.elementsCount, initialize)
            }
            11 -> {
                // copy str to clipboard
                val clipboard = first as ClipboardManager
                val text = second as String
                val context = third as Context
                // The clipboard is set before the toast, so the confirmation only shows once
                // setText has returned.
                clipboard.setText(AnnotatedString(text))
                val toastMessage = context.getString(R.string.about_us_copied_to_clipboard)
                ToastUtils.showToast(toastMessage)
                Unit
            }

            12 -> {
                val mLineView = third as MutableState<LinePathView?>
                val lineView = mLineView.value
                val toastString = first as Context
                val imagePath = second as (Any?) -> Any?
                val fileName = toastString.getString(R.string.e_sign_short_term_name)
                // The format string from resources is filled with a UUID without dashes, so each
                // save gets a fresh file name.
                val bitmapName = String.format(fileName, UUID.randomUUID().toString().replace("-",""))
                var retS: String? = null
                // Without a line view, or with a view that has no lines, only a toast is shown and
                // the callback below is not called.
                if (lineView == null) {
                    Toast.makeText(toastString, toastString.getString(R.string.esign_pdf_line_view_null), Toast.LENGTH_SHORT).show()
                } else {
                    val sophonPath = "${FileStorage.appContext.filesDir}/sophon"
                    val filepath = "${sophonPath}/eSign/${bitmapName}"
                    // 检测是否有签名数据
                    if (lineView.lines.isEmpty()) {
                        // 没有签名数据，不保存签名图片
                        val value = lineView.context.getString(R.string.edit_pdf_esign_line_is_empty)
                        ToastUtils.showToast(value)
                    } else {
                        val bitmap = lineView.bitmap
                        // A null bitmap skips saving silently: no toast, no file and no callback.
                        if (bitmap != null) {
                            try {
                                //compress(压缩数据格式, 压缩数据质量, 目标文件的输出流)
                                // 创建sophon根目录文件夹
                                val parentDirectory = File(FileStorage.appContext.filesDir, "sophon")
                                // Both directory levels are created on demand so the file can be
                                // written on a first run.
                                if (!parentDirectory.exists()) {
                                    parentDirectory.mkdirs()
                                }
                                // 创建子目录的 File 对象
                                val eSignDirectory = File(parentDirectory, "eSign")
                                //判断子目录是否存在，如果不存在则创建
                                if (!eSignDirectory.exists()) {
                                    eSignDirectory.mkdirs()
                                }
                                val file = File(eSignDirectory, bitmapName)
                                ServiceUtils.logTagFor(FileStorage)
                                JsonLogger.logVerbose("saveBitmapToESignFile file.absolutePath = ${file.absolutePath}, \n fragPdfDir.exists() = ${eSignDirectory.exists()}, fragPdfDir.isDirectory = ${eSignDirectory.isDirectory},\n sophonDir.exists() = ${parentDirectory.exists()} , sophonDir.isDirectory = ${parentDirectory.isDirectory}")
                                //判断文件是否存在，不存在则创建该文件
                                if (!file.exists()) {
                                    file.createNewFile()
                                }
                                // 保存图片到本地e签名目录中
                                file.outputStream().use { stream ->
                                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                                    ServiceUtils.logTagFor(FileStorage)
                                    JsonLogger.logVerbose("saveBitmapToESignFile filepath: ${file.absolutePath}")
                                }
                                // Set only after the write succeeds; an IOException leaves it
                                // null, so the callback is skipped.
                                retS = filepath
                            } catch (e: IOException) {
                                e.printStackTrace()
                                ServiceUtils.logTagFor(FileStorage)
                                JsonLogger.logVerbose("saveBitmapToESignFile Fail: $e")
                            }
                        }
                    }
                }
                // The path passed on is built from the same files dir, subfolders and name as the
                // written file.
                retS?.let { imagePath(it) }
                Unit
            }
            13 -> {
                val photoList = first as List<String>
                val requestLaunch = second as () -> Unit
                val context = third as Context
                // Up to four photos are allowed: with 3 the picker request launches, with 4 a
                // toast filled with 4 is shown instead.
                if (photoList.size < 4) {
                    requestLaunch()
                } else {
                    val msg = context.getString(R.string.feedback_max_pic)
                    ToastUtils.showToast(String.format(msg, 4))
                }
                Unit
            }

            14 -> {
                (first as SubscriptionDialogItem).let { item ->
                    if (item.plans.isNotEmpty()) {
                        val selected = third as MutableIntState
                        // The callback gets the selected index only when the plans list is
                        // non-empty and the index is below its size; with 3 plans an index of 3
                        // does nothing.
                        if (selected.intValue < item.plans.size) {
                            (second as (Int) -> Unit).invoke(selected.intValue)
                        }
                    }
                }
                Unit
            }
            15 -> {
                val scope = first as CoroutineScope
                val model = second as State<SubscriptionModel>
                // Scroll target is the combined count of description and feature items, so 2
                // descriptions and 3 features scroll to index 5.
                val boxesLaterSize = model.value.descriptionList.size + model.value.featureItemList.size
                val scroll = third as LazyListState
                scope.launch {
                    scroll.scrollToItem(index = boxesLaterSize)
                }
                // The event is logged at once, without waiting for the scroll launched above.
                AnalyticsTracker.logEvent("content", "", AnalyticsChannel.DEFAULT, "click_activity_banner_page_?")
                Unit
            }

            16 -> {
                val refreshingWebView = third as MutableState<Boolean>
                val isRefreshing = second as MutableState<Boolean>
                val webController = first as BaseWebViewHolder
                // Both flags are set before reloading, so they change even when the web view is
                // null or the reload throws.
                refreshingWebView.value = false
                isRefreshing.value = true
                // call webview reload
                try {
                    webController.webView?.reload()
                } catch (ex: Exception) {
                    ServiceUtils.logTagFor(webController)
                    // A reload error is logged and swallowed; the flags keep the values set above.
                    LogUtils.logError("BaseWebView ==> reloadWebView error: ", ex.message)
                }
                Unit
            }
            17 -> {
                val url = first as String
                // The message reads the failure's message from the Result and ends with the tile
                // manager's key.
                val exception = (second as Result<*>).exceptionOrNull()
                // tilesmanager. resetTileDecoder. failed
                "SubsamplingState. resetTileDecoder:$url. failed. ${exception!!.message}. '${(third as TileManager).key()}'"
            }

            else -> {
                val dialogType = (first as MessageType)
                // TG_LINK goes to the callback in `second` and every other type to the one in
                // `third`; a null callback means nothing is called.
                if (dialogType == MessageType.TG_LINK) {
                    (second as ((MessageType) -> Unit)?)?.invoke(dialogType)
                } else {
                    (third as ((MessageType) -> Unit)?)?.invoke(dialogType)
                }
                Unit
            }
        }
    }
}
