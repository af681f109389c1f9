package app.testfun

import com.cloud.sophon.android.android.models.enums.TestFunType
import app.directory3.DirectoryViewModel
import com.cloud.sophon.android.models.base.BaseResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * 业务模块——ViewModel
 */
class TestFunViewModel : DirectoryViewModel() {
    // 状态流，用于存储当前页面的UI状态
    val _uiState = MutableStateFlow(TestFunModel(false, emptyList()))
    /**
     * The loaders reset isLoading by writing through this public mutable flow.
     */
    val uiState: MutableStateFlow<TestFunModel> = _uiState

    val events = MutableSharedFlow<Any>()
    // 定义 SharedFlow，用于发射一次性事件（不保留状态）
    val readOnlyEvents: SharedFlow<Any> = events.asSharedFlow()

    /** The name that some loaders use for uiState. */
    val uiState25: MutableStateFlow<TestFunModel> get() = uiState

    suspend fun emitEvent(event: Any) = events.emit(event)

    fun setState(reduce: TestFunModel.() -> TestFunModel) {
        _uiState.value = _uiState.value.reduce()
    }

    /** A failed response goes to the activity, as postResult sends it. */
    fun handleFailure(result: BaseResult<*>) = postResult(result)

    fun handleResult(result: BaseResult<*>) = postResult(result)

    fun handleError(method: String, e: Exception) = postError(method, e)


    /**
     * Fills the list with every TestFunType entry, in declaration order, before anything can read
     * uiState; isLoading stays false.
     */
    init {
        val list = TestFunType.entries.toList()

        val current = _uiState.value
        _uiState.value = current.copy(list = list)
    }
}
