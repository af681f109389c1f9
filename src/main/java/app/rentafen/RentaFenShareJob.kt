/*
 * Finishes a directory-picker flow by either saving shared items into the chosen directory or
 * moving the selected items there, depending on the view model's isFromShare flag. The job reads
 * intentList, shareId and the save mode from view model state and calls the share or directory
 * repository. On success it closes the screen with a result built from the picked item. Loading is
 * switched on at the start and switched off in the finally block, so the flag clears whether the
 * call succeeds, fails or throws.
 */
package app.rentafen

import analytics.AnalyticsTracker
import app.ads4.DirectoryStackIntents
import app.log.JsonLogger
import app.download.DirectoryRepository
import app.download.ShareRepository
import com.cloud.sophon.android.android.models.intent.RentaFenIntentItem
import com.cloud.sophon.android.android.models.intent.DirectoryStackIntentItem
import com.cloud.sophon.android.android.models.views.DirectoryStackViewItem
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.GalteFenSaveRequestAllDto
import com.cloud.sophon.android.models.results.dto.ShareSaveResultDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RentaFenShareJob(private val viewModel: DirectoryListViewModel, private val item:DirectoryStackViewItem) {
   /**
    * Holds the request of a plain (non-extracting) save; it is set before the call and reset to
    * null only when that save fails.
    */
   var saveRequest:GalteFenSaveRequestAllDto?=null
    suspend fun run() {
        try{
            viewModel.mutableState.value= viewModel.mutableState.value.copy(isLoading = true)
            if (viewModel.mutableState.value.isFromShare){
                // Every intent item is targeted at the chosen directory's id.
                val list= RentaFenIntentItem.toGalteFenSaveRequestDtoList(viewModel.mutableState.value.intentList,item.directoryId)
                val galteFenSaveRequestAllDto= GalteFenSaveRequestAllDto(viewModel.mutableState.value.shareId , list )
                if (viewModel.mutableState.value.isSaveAndExtract) {
                    // The true flag selects save-and-extract; the plain-save branch below passes
                    // false.
                    val res=ShareRepository. saveShare(galteFenSaveRequestAllDto, true)
                    if (res.resultCode() == ResponseCode.SUCCESS) {
                        // A null result payload or id list yields an empty list; a payload of
                        // another type throws here and lands in the catch.
                        val rentaFenIntentItemList= (res.data as ShareSaveResultDto?)?.directoryIdList?.map{
                            RentaFenIntentItem(it,"",false)
                        } ?: emptyList()
                        // Launched in a fresh main-thread scope and not awaited, so finishing and
                        // reloading below go ahead without waiting for the emitter.
                        CoroutineScope(Dispatchers.Main).launch {
                            SelectedItemsEmitter(viewModel,rentaFenIntentItemList).run()
                        }
                        DirectoryStackIntents.finishWithResult( DirectoryStackIntentItem.fromDirectoryStackViewItem(
                            item,viewModel.uiState.value.shareId, viewModel.uiState.value.isSaveAndExtract,rentaFenIntentItemList))
                        viewModel.loadUserData()
                        AnalyticsTracker.logEvent("share_page_preview_unzip_success", mapOf("content" to ""))
                    } else {
                        AnalyticsTracker.logEvent("share_page_preview_unzip_fail", mapOf("content" to ""))
                        viewModel.handleResult(res)
                    }
                } else {
                    saveRequest=galteFenSaveRequestAllDto
                    val res=ShareRepository. saveShare(galteFenSaveRequestAllDto, false)
                    JsonLogger. logObjects("shareSave",  galteFenSaveRequestAllDto,res)
                    if (res.resultCode() == ResponseCode.SUCCESS) {
                        val rentaFenIntentItemList= (res.data as ShareSaveResultDto?)?.directoryIdList?.map{
                            RentaFenIntentItem(it,"",false)
                        } ?: emptyList()
                        CoroutineScope(Dispatchers.Main).launch {
                            SelectedItemsRefresher(viewModel,rentaFenIntentItemList).run()
                        }
                        DirectoryStackIntents.finishWithResult( DirectoryStackIntentItem.fromDirectoryStackViewItem(
                            item,viewModel.uiState.value.shareId, viewModel.uiState.value.isSaveAndExtract,rentaFenIntentItemList))
                        viewModel.loadUserData()
                        AnalyticsTracker.logEvent("share_page_save_sucess", mapOf("content" to ""))
                    } else {
                        AnalyticsTracker.logEvent("share_page_save_fail", mapOf("content" to ""))
                        saveRequest=null
                        // The toast event is emitted on the main dispatcher, carrying the server's
                        // code and message.
                        withContext(Dispatchers.Main) {
                            viewModel.mutableEvents.emit(ShowToastToActivity(res.code, res.msg))
                        }
                    }
                }

            }else{
                val list= RentaFenIntentItem.toMoveRequestDtoList(viewModel.mutableState.value.intentList,item.directoryId)
                val res=DirectoryRepository.moveItems(list)
                if (res.resultCode()==ResponseCode.SUCCESS){
                    // The result carries the original intent list unchanged, as the move response
                    // is not read for ids.
                    DirectoryStackIntents.finishWithResult( DirectoryStackIntentItem.fromDirectoryStackViewItem(
                        item,viewModel.uiState.value.shareId, viewModel.uiState.value.isSaveAndExtract,viewModel.mutableState.value.intentList))
                    AnalyticsTracker.logEvent("move_success", mapOf("content" to ""))
                }else{
                    AnalyticsTracker.logEvent("move_failure", mapOf("content" to ""))
                    // Failed moves go to the view model's generic result handler, unlike a failed
                    // plain save, which emits a toast directly.
                    viewModel.handleResult(res)
                }
            }
        }catch (e:Exception){
            // Exceptions from the repositories, the cast or intent building all end here and are
            // not rethrown.
            e.printStackTrace()
            viewModel.reportError("Delete", e)
        }finally {
            viewModel.mutableState.value = viewModel.mutableState.value.copy(isLoading = false)
        }
    }
}
