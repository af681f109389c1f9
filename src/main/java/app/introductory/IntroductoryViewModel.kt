package app.introductory

import app.webview.MessageViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * ViewModel for managing introductory screens.
 * CHINESE: 用于管理引导页面的ViewModel。
 * ENGLISH: ViewModel for managing introductory screens.
 *
 * This ViewModel handles:
 * CHINESE: 此ViewModel处理：
 * - Holding introductory page state / 保存引导屏幕状态
 * - Emitting load events / 发出加载事件
 * - Inheriting message handling capabilities / 继承消息处理能力
 * ENGLISH: This ViewModel handles:
 * - Holding introductory page state
 * - Emitting load events
 * - Inheriting message handling capabilities
 */
class IntroductoryViewModel : MessageViewModel() {

    /**
     * Mutable state flow containing introductory page state
     * CHINESE: 包含引导页状态的可变状态流
     * ENGLISH: Mutable state flow containing introductory page state
     */
    val mutableState = MutableStateFlow(IntroductoryModel(currentPage = 0, introductoryPages = emptyList()))
    
    /**
     * Public read-only state flow for observing introductory page state
     * CHINESE: 用于观察引导页状态的公共只读状态流
     * ENGLISH: Public read-only state flow for observing introductory page state
     */
    val state: StateFlow<IntroductoryModel> = mutableState

    /**
     * Mutable shared flow for emitting load events
     * CHINESE: 用于发出加载事件的可变共享流
     * ENGLISH: Mutable shared flow for emitting load events
     */
    val mutableEvents = MutableSharedFlow<InitialLoadEvent>()
    
    /**
     * Public read-only shared flow for observing load events
     * CHINESE: 用于观察加载事件的公共只读共享流
     * ENGLISH: Public read-only shared flow for observing load events
     */
    val initialEvents: SharedFlow<InitialLoadEvent> = mutableEvents.asSharedFlow()
}
