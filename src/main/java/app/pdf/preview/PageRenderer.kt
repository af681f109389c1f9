/*
 * Renders every page of the view model's PdfRenderer to a bitmap at the page's own size and saves
 * each bitmap as a PNG under the current file's directory name. It returns one FragPdfItem per
 * page, in page order. Loading progress is written into the view model state after each page. If
 * no renderer is set, the returned list is empty. The work runs on the calling coroutine.
 */
package app.pdf.preview

import android.graphics.pdf.PdfRenderer
import androidx.core.graphics.createBitmap
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import app.pdffiles.FileStorage
import app.util2.CommonUtils
import com.cloud.sophon.android.android.models.views.FragPdfItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.update

class PageRenderer(private val viewModel: PdfPreviewViewModel) : suspend (CoroutineScope) -> MutableList<FragPdfItem> {
    override suspend fun invoke(scope: CoroutineScope): MutableList<FragPdfItem> {
        val curFileDirName = viewModel.state.value.currentFileDirName
        val pdfPageList: MutableList<FragPdfItem> = mutableListOf()

        // 仅在 pdfRenderer 已初始化时渲染
        viewModel.pdfRenderer?.let { renderer ->
            val pageCountLocal = renderer.pageCount
            for (i in 0 until pageCountLocal) {
                // Cancellation is checked only before each page opens, so a page already being
                // rendered is finished and saved first.
                scope.ensureActive()
                // use closes each page before the next openPage, since PdfRenderer allows only one
                // page to be open at a time.
                renderer.openPage(i).use { page ->
                    val osoWidth = page.width
                    val osoHeight = page.height
                    ServiceUtils.tagOf(viewModel)
                    JsonLogger.logVerbose("renderPDFTime 1 : ${
                        CommonUtils.formatTimestamp(System.currentTimeMillis())
                    }")
                    val bitmap = createBitmap(osoWidth, osoHeight)

                    // 传入 null Matrix，让 PdfRenderer 按 Bitmap 尺寸拉伸/缩放
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    ServiceUtils.tagOf(viewModel)
                    JsonLogger.logVerbose("renderPDFTime 2 : ${
                        CommonUtils.formatTimestamp(System.currentTimeMillis())
                    }")
                    // For directory name doc and page 2, this gives /doc_2.png.
                    val outSideFile =
                        "/" + curFileDirName +"_"+ i + ".png"
                    // A null save result becomes an empty path, and the item is still added to the
                    // list.
                    val bitmapSavePath = FileStorage.saveBitmapToFragFile(
                        bitmap,
                        curFileDirName,
                        outSideFile
                    ) ?: ""
                    ServiceUtils.tagOf(viewModel)
                    JsonLogger.logVerbose("renderPDFTime 3 : ${
                        CommonUtils.formatTimestamp(System.currentTimeMillis())
                    }")
                    val pdfItem = FragPdfItem(i, bitmapSavePath, false)
                    // Integer percent: with 3 pages, the updates after each page give 33, 66 and
                    // 100.
                    viewModel.state.update { it.copy(loadingPDFProgress = (i + 1) * 100 / pageCountLocal) }
                    pdfPageList.add(pdfItem)
                }
            }
        }
        return pdfPageList.toMutableList()
    }
}
