/*
 * Holds the transfer screen state in a StateFlow and sends one-time UiEvents through a SharedFlow.
 * The constructor fills in the upload, download and unzip pages and records a TRANSFER_MANAGER
 * activity for the current user. It then checks whether to emit a promotion dialog event.
 * handleIntent turns intents into state changes or events, and a subscription-dialog callback from
 * DirectoryViewModel also emits a dialog event.
 */
package app.transfer

import androidx.lifecycle.viewModelScope
import app.core.base.CommonUtils
import app.directory3.DirectoryOperationModel
import app.directory.UiEvent
import app.directory3.DirectoryViewModel
import app.download.ActivityRecordManager
import app.download.UserRepository
import app.download.UserStorageManager
import app.log.JsonLogger
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.PromotionActivityType
import com.cloud.sophon.android.android.models.enums.SubscriptionDialogType
import com.cloud.sophon.android.android.models.intent.TransferPageType
import com.cloud.sophon.android.android.models.views.PromotionActivityItem
import com.cloud.sophon.android.models.dto.entity.UserDto
import com.cloud.sophon.android.models.enums.ActivityRecordType
import com.cloud.sophon.android.models.requests.ActivityRecordRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class TransferViewModel : DirectoryViewModel() {

    /**
     * UI State
     */
    private val _state: MutableStateFlow<TransferManagerModel> = MutableStateFlow(
        TransferManagerModel(
            isLoading = false,
            initPage = TransferPageType.UPLOAD,
            availablePages = emptyList<TransferPageType>(),
            isShowShareEnjoyDialog = false
        )
    )
    val state: StateFlow<TransferManagerModel> = _state

    /**
     * UI 事件（一次性）
     */
    internal val _events = MutableSharedFlow<UiEvent>()
    val uiEvents = _events.asSharedFlow()


    init {
        // 初始化可用页面
        val availablePages = mutableListOf<TransferPageType>().apply {
            add(TransferPageType.UPLOAD)
            add(TransferPageType.DOWNLOAD)
            add(TransferPageType.UN_ZIP)
        }
        _state.value = _state.value.copy(
            availablePages = availablePages,
        )

        UserDto.fromEntity(UserRepository.currentUser, UserStorageManager.getCachedEntity())?.userId?.let { userId ->
            viewModelScope.launch {
                try {
                    ActivityRecordManager.saveActivityRecord(
                        ActivityRecordRequest(
                            ActivityRecordType.TRANSFER_MANAGER,
                            userId
                        )
                    )
                } catch (e: Exception) {
                    postError(e.message.toString(), e)
                }
            }

        }

        // The record save above is only launched, not awaited, so the count read here may or may
        // not include it.
        checkPromotion()
    }


    override fun onSubscriptionDialogRequested(dialogType: SubscriptionDialogType) {
        super.onSubscriptionDialogRequested(dialogType)

        JsonLogger
            .logVerbose("当前文件上传的类型是:$dialogType")
        // This scope is separate from viewModelScope, so the emission is not cancelled when the
        // ViewModel is cleared.
        CoroutineScope(Dispatchers.Main).launch {
            val event = app.transfer.ShowPromotionActivityDialog(
                PromotionActivityItem(
                    PromotionActivityType.SHOW_SUBSCRIPTION_DIALOG,
                    UserDto.fromEntity(UserRepository.currentUser, UserStorageManager.getCachedEntity())?.userId.toString()
                )
            )
            _events.emit(event)
        }

    }


    /** Applies [transform] to the screen state. */
    fun updateUiState(transform: (TransferManagerModel) -> TransferManagerModel) {
        // The whole value is replaced with what transform returns from the current value.
        _state.value = transform(_state.value)
    }

    /**
     * An intent that matches no branch is ignored.
     */
    fun handleIntent(intent: CommonUtils) {
        when (intent) {
            is UpdateShareEnjoyDialogVisible -> {
                _state.value = _state.value.copy(isShowShareEnjoyDialog = intent.isVisible)
            }

            NavigateToWebActivity.INSTANCE -> {
                // This assumes the inherited uiStateFlow holds a DirectoryOperationModel; any
                // other value throws ClassCastException.
                val url = (uiStateFlow.value as DirectoryOperationModel).promoteH5Url
                CoroutineScope(Dispatchers.Main).launch {
                    _events.emit(
                        NavigateToWebEvent(
                            url,
                            R.string.userinfo_partner_reward_program
                        )
                    )
                }
            }

            CheckShowEnjoyDialog.INSTANCE -> {
                checkPromotion()
            }
        }
    }


    /**
     * A dialog event is emitted only if the user has no affiliate code, the TRANSFER_MANAGER
     * record count is exactly 2 and the upload/download count is above 0. For example, counts of 2
     * and 3 emit the event. Counts of 1 or 3 on the first record emit nothing.
     */
    private fun checkPromotion() {
        UserDto.fromEntity(UserRepository.currentUser, UserStorageManager.getCachedEntity())?.userId?.let { userId ->
            if (UserDto.fromEntity(
                    UserRepository.currentUser,
                    UserStorageManager.getCachedEntity()
                )?.affiliateCode.isNullOrEmpty()) {

                viewModelScope.launch {
                    try {
                        var response = ActivityRecordManager.getActivityRecord(
                            ActivityRecordRequest(
                                ActivityRecordType.TRANSFER_MANAGER,
                                userId
                            )
                        )
                        if (response.count == 2L) {
                            response = ActivityRecordManager.getActivityRecord(
                                ActivityRecordRequest(
                                    ActivityRecordType.UPLOAD_DOWNLOAD_COUNT,
                                    userId
                                )
                            )
                            if (response.count > 0) {
                                // The current user is checked again here because it may have
                                // become null during the suspended reads.
                                if (UserRepository.currentUser != null) {
                                    UserDto.fromEntity(
                                        UserRepository.currentUser,
                                        UserStorageManager.getCachedEntity()
                                    )?.let { user ->
                                        val item = PromotionActivityItem(
                                            PromotionActivityType.TRANSFER_MANAGER_SHOW_ENJOY_DIALOG,
                                            user.userId
                                        )

                                        CoroutineScope(Dispatchers.Main).launch {
                                            _events.emit(app.transfer.ShowPromotionActivityDialog(item))
                                        }
                                    }
                                }

                            }
                        }
                    } catch (e: Exception) {
                        // Errors from either read go to postError. A null message becomes the text
                        // "null".
                        postError(e.message.toString(), e)
                    }
                }
            }

        }

    }

}
