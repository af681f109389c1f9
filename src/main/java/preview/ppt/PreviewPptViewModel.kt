/*
 * Holds the PPT preview's UI state and one-shot events, and hides the controls automatically after
 * start. A state flow carries the screen model, and a shared flow carries Finish events to the
 * activity. A loop launched in init checks the clock every second. Five seconds after creation it
 * hides the control bar, hides the title menu too in FINISH or NORMAL views, and calls
 * hideOperationBar when a PDF item is set.
 */
package preview.ppt

import android.app.Activity
import androidx.lifecycle.viewModelScope

import com.cloud.sophon.android.android.models.enums.PreviewViewType
import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem

import app.channel.preview2.PreviewViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * 预览PPT页
 */
public class PreviewPptViewModel : PreviewViewModel() {
	private val _uiState = MutableStateFlow(
		PreviewPPTChannelModel(
			previewViewType = PreviewViewType.LOADING,
			isShowTitleMenu = true,
			isControlVisible = true,
			localPDFPath = "",
			currentFileDirName = "",
			pdfFragFileList = listOf(),
		))
	val uiState = _uiState

	/**
	 * With no replay, a Finish emitted while nothing collects is lost.
	 */
	private val _events = MutableSharedFlow<PreviewPptEvent>()
	val events = _events.asSharedFlow()

	val createdAt: Long = System.currentTimeMillis()

	/**
	 * Shows the item at the intent's initial index, the way the plain PPT preview starts.
	 */
	fun initWithIntent(item: PreviewListIntentItem, activity: Activity) {
		// Throws if initIndex lies outside previewList.
		previewState.value = previewState.value.copy(
			currentItem = item.previewList[item.initIndex],
			initIndex = item.initIndex,
			previewList = item.previewList,
			activity = activity,
		)
	}

    var timeoutStart: Long = -1L

	init {
		// Runs until viewModelScope is cancelled when the view model is cleared.
		viewModelScope.launch {
			delay(1000)
			// 每秒检查一次
			while (true) {
				// 计算时间差
				val now = System.currentTimeMillis()
         if (now - createdAt >= 5000) {
             // Guard so the hide runs only while the controls are visible; later ticks skip it.
             if (_uiState.value.isControlVisible) {
                 // 隐藏控制栏
                 _uiState.value = _uiState.value.copy(isControlVisible = false)
                 // 如果是结束或正常状态，隐藏菜单
                 if (_uiState.value.previewViewType == PreviewViewType.FINISH
                     || _uiState.value.previewViewType == PreviewViewType.NORMAL) {
                     _uiState.value = _uiState.value.copy(isShowTitleMenu = false)
                 }
                     if (_uiState.value.currentPdfItem != null) {
                         hideOperationBar()
                     }
             }
         }
         // 超过5秒后重置计时
         if (timeoutStart > 0) {
             if (now - timeoutStart >= 5000) {
                 // Example: a timeoutStart of 1000 is reset to -1 on the first tick at or after
                 // 6000.
                 timeoutStart = -1
             }
         }
				delay(1000)
			}
		}
	}

	fun onFinish() {
		CoroutineScope(Dispatchers.Main).launch {
			_events.emit(PreviewPptEvent.Finish)
		}
	}

	fun onClose() {
		CoroutineScope(Dispatchers.Main).launch {
			_events.emit(PreviewPptEvent.Finish)
		}
	}
}
