package app.channel.preview

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

// 展开底部弹窗，然后通知 ViewModel
fun ModalSheetShowLambda(
    sheetState: ModalBottomSheetState,
    viewModel: PreviewViewModel,
    visible: Boolean,
): suspend CoroutineScope.() -> Unit = {
    sheetState.show()
    viewModel.handleIntent(ShowBottomSheetDialog(visible))
}
