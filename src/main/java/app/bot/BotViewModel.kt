/*
 * Drives a bot chat screen: it holds the screen's BotModel in a state flow, sends user messages,
 * pages through a conversation's history, and polls page 1 every five seconds while any task is
 * still preparing or processing. handleIntent routes screen actions. sendAndRefresh posts a
 * message and then reloads page 1. loadMessages fetches a page and hands it to
 * processInitialMessages or processLoadMoreData. Each process function ends in checkPollingStatus,
 * which starts or stops the single polling job using savedConversationId and hasDownloadingTasks.
 * Server Message records become ChatMessage items through toChatMessage, which can also raise a
 * subscription dialog once per message id.
 */
package app.bot

import androidx.lifecycle.viewModelScope
import app.api.ApiHosts
import app.directory.ClearInput
import app.directory3.DirectoryViewModel
import app.directory3.UpdateSubscriptionDialogVisible
import app.json.JsonSerializer
import app.lifecycle2.ServiceUtils
import app.log.AppLogger
import app.log.JsonLogger
import app.mapper.toTaskItem
import app.download.RemoteDataSource
import app.download.UserRepository
import app.download.UserStorageManager
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.SubscriptionDialogType
import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem
import com.cloud.sophon.android.android.models.intent.PreviewListItem
import com.cloud.sophon.android.models.dto.entity.UserDto
import com.cloud.sophon.android.models.enums.FileExtensionType
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.enums.VipType
import com.cloud.sophon.android.models.requests.MassageListRequest
import com.cloud.sophon.android.models.requests.SendMassageRequest
import com.cloud.sophon.android.models.results.MassageListDataResult
import com.cloud.sophon.android.models.results.Message
import io.ktor.http.HttpHeaders
import java.net.URL
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Subscription dialog intents leave through dispatch to a handleIntent overload that takes Any;
 * neither of the two overloads declared here takes Any.
 */
class BotViewModel : DirectoryViewModel() {

    /**
     * hasMoreData starts true so that the first load-more request is not blocked before any page
     * has arrived.
     */
    private val mutableUiState = MutableStateFlow(
        BotModel(
            totalMessages = "0",
            hasMoreData = true,
            isInitialLoad = true
        )
    )
    /**
     * Exposes the same flow object as mutableUiState, so writes through uiState change the state
     * that every collector sees.
     */
    val uiState: MutableStateFlow<BotModel> = mutableUiState

    /**
     * With no replay or buffer configured, emit suspends until current collectors take the event,
     * and an event emitted with no collector is dropped.
     */
    private val mutableEvents = MutableSharedFlow<Any>()
    val events = mutableEvents.asSharedFlow()

    // 轮询相关
    private var pollingJob: Job? = null
    /**
     * The loop in startPolling delays before each request, so the first poll runs five seconds
     * after polling starts.
     */
    val pollingIntervalMs = 5000L // 5秒轮询间隔

    // 为 true 时，只有普通用户才能通过点击弹出订阅弹窗
    var vipRestricted = false

    // 已经触发过升级弹窗的messageId集合，防止重复触发
    val notifiedMessageIds = mutableSetOf<String>()

    // 保存的conversationId
    var savedConversationId: String = ""

    // 初始化
    init {
        // Runs during construction, so the first page request begins as soon as the view model
        // exists.
        loadInitialData()
    }

    /**
     * 加载初始数据
     */
    fun loadInitialData() {
        // isLoading is set before the coroutine is launched, so the screen can show loading at
        // once; InitBotInfoLambda gets this view model and the launched scope.
        mutableUiState.value = mutableUiState.value.copy(isLoading = true)
        viewModelScope.launch {
            InitBotInfoLambda(this@BotViewModel)(this)
        }
    }

    fun handleIntent(intent: BotIntent) {
        when (intent) {
            is OnSendMessage -> {
                val message = intent.message
                // Inside the when branches, this is the view model, the same receiver used for
                // every logTagFor call outside coroutine blocks.
                ServiceUtils.logTagFor(this)
                AppLogger.logVerbose("sendMessage: 开始发送消息: $message")
                val conversationId = savedConversationId
                ServiceUtils.logTagFor(this) // 当前savedConversationId

                // An empty id marks the first message of a conversation, but it is only logged;
                // sending goes ahead in both cases.
                if (conversationId.isEmpty()) {
                    ServiceUtils.logTagFor(this) // 第一条消息，允许发送
                }
                viewModelScope.launch {
                    SendMessageLambda(this@BotViewModel, message)(this)
                }
            }

            // 跳转telegram
            BotIntent.OnTgClick -> {
                viewModelScope.launch {
                    mutableEvents.emit(BotEvent.OpenTelegram)
                }
            }

            // 返回
            BotIntent.OnToFinishActivity -> {
                viewModelScope.launch {
                    mutableEvents.emit(BotEvent.FinishActivity)
                }
            }

            // 加载更多消息
            BotIntent.OnLoadMore -> {
                val currentState = uiState.value
                // The guard stops overlapping page loads and stops requests once the list holds
                // the reported total.
                if (!currentState.isLoadingMore && currentState.hasMoreData) {
                    val nextPage = currentState.pageNum + 1
                    ServiceUtils.logTagFor(this)
                    AppLogger.logVerbose("loadMoreMessages: 开始加载更多数据，当前页码: ${currentState.pageNum}, 下一页: $nextPage")
                    // The state is updated before the launch, so a second tap that arrives while
                    // the request runs already sees isLoadingMore as true. For example, pageNum 1
                    // becomes 2, and the current message count is recorded.
                    mutableUiState.value = currentState.copy(
                        isLoadingMore = true,
                        pageNum = nextPage,
                        messagesCountBeforeLoadMore = currentState.messages.size
                    )
                    viewModelScope.launch {
                        // The request uses savedConversationId as it is when the coroutine starts.
                        // If the request fails, loadMessages rolls pageNum back.
                        loadMessages(savedConversationId, nextPage, false)
                    }
                } else {
                    ServiceUtils.logTagFor(this)
                    AppLogger.logVerbose("loadMoreMessages: 跳过加载更多 - isLoadingMore: ${currentState.isLoadingMore}, hasMoreData: ${currentState.hasMoreData}")
                }
            }

            // 处理任务点击
            is OnTaskClick -> {
                val chatDownloadTask = intent.task
                // Only completed tasks open the player; a tap on a task with any other status does
                // nothing.
                if (chatDownloadTask.status == DownloadStatus.COMPLETED) {
                    ServiceUtils.logTagFor(this) // 点击了下载完成的任务

                    // 从uiState中获取所有已完成的任务
                    val chatDownloadTasks =
                        mutableUiState.value.messages.flatMap { message ->
                            message.tasks.map { task ->
                                task.toTaskItem()
                            }.filter { task ->
                                task.status == DownloadStatus.COMPLETED
                            }
                        }

                    if (chatDownloadTasks.isNotEmpty()) {
                        // 转换为PreviewListItem列表
                        val previewItems = chatDownloadTasks.map { task ->
                            val videoUrl = ApiHosts.baseUrl + "/api/cd/file/view/" + task.fileId
                            PreviewListItem(
                                fileId = task.fileId,
                                fileParentId = "",
                                fileRecentId = "",
                                fileName = task.fileName,
                                fileSize = run {
                                    val sizeStr = task.fileSize
                                    try {
                                        // Turns a size label back into bytes, with 1024 per step.
                                        // For example, "1.5MB" gives groups "1.5" and "MB", which
                                        // becomes 1.5 × 1048576 = 1572864. Matching ignores case,
                                        // so "12 kb" becomes "KB" and then 12288.
                                        val regex = Regex("([0-9.]+)\\s*([KMGT]?B)", RegexOption.IGNORE_CASE)
                                        val matchResult = regex.find(sizeStr)
                                        if (matchResult != null) {
                                            val value = matchResult.groupValues[1].toDouble()
                                            val unit = matchResult.groupValues[2].uppercase()
                                            when (unit) {
                                                "B" -> value.toLong()
                                                "KB" -> (value * 1024).toLong()
                                                "MB" -> (value * 1024 * 1024).toLong()
                                                "GB" -> (value * 1024 * 1024 * 1024).toLong()
                                                "TB" -> (value * 1024 * 1024 * 1024 * 1024).toLong()
                                                else -> 0L
                                            }
                                        } else {
                                            // When there is no unit, only digits and dots are
                                            // kept. "2048" gives 2048, and text with no digits
                                            // gives an empty string, which becomes 0.
                                            val numericPart = sizeStr.replace(Regex("[^0-9.]"), "")
                                            numericPart.toDoubleOrNull()?.toLong() ?: 0L
                                        }
                                    } catch (e: Exception) {
                                        // Inside the run block, this is still the view model,
                                        // because run without a receiver does not rebind it.
                                        ServiceUtils.logTagFor(this)
                                        AppLogger.logError("解析文件大小失败: $sizeStr", e)
                                        0L
                                    }
                                },
                                fileExtensionType = FileExtensionType.VIDEO,
                                filePreviewUrl = videoUrl,
                                fileUrlHeaders = mapOf(
                                    HttpHeaders.Authorization to "Bearer ${UserRepository.currentUser?.token}",
                                    HttpHeaders.Referrer to ApiHosts.baseUrl
                                ),
                                fileThumbUrl = "",
                                directoryPath = "",
                                localFilePath = "",
                                isDirectory = false,
                                isLocalFileExists = false,
                                createTime = System.currentTimeMillis(),
                                localFileCoverPath = "",
                                updateTime = System.currentTimeMillis(),
                                fileDuration = 0L,
                                isInArchive = false,
                                isFromShare = false,
                                isInArchive2 = false
                            )
                        }

                        // 找到当前点击任务的索引
                        val currentIndex = if (chatDownloadTask.fileId.isNotEmpty()) {
                            // Finds where the tapped task sits in the playlist. If its fileId is
                            // empty or not found, the preview opens at the first item. For
                            // example, the third completed task gives 2.
                            chatDownloadTasks.indexOfFirst { it.fileId == chatDownloadTask.fileId }
                                .takeIf { it >= 0 } ?: 0
                        } else {
                            0
                        }

                        // This local intent shadows the handleIntent parameter from here to the
                        // end of the branch.
                        val intent = PreviewListIntentItem(
                            initIndex = currentIndex,
                            fileExtensionType = FileExtensionType.VIDEO,
                            previewList = previewItems
                        )
                        viewModelScope.launch {
                            mutableEvents.emit(BotEvent.NavigationEventSender(intent))
                        }
                    } else {
                        // Reached when a completed task was tapped but the list holds no completed
                        // tasks after the status filter.
                        showMessage("没有可播放的视频")
                    }
                }
            }

            is OnUpgradeClick -> {
                // The lazy value is read only when vipRestricted is true, because of the && below,
                // so the user lookup is skipped otherwise. It is true only when the resolved
                // vipType is REGULAR, and a null DTO gives false. With the restriction off, every
                // user gets the dialog.
                val notVip by lazy {
                    UserDto.fromEntity(
                        UserRepository.currentUser,
                        UserStorageManager.cachedEntity
                    )?.vipType == VipType.REGULAR
                }
                // 开启限制时，非普通用户不弹出订阅弹窗
                if (vipRestricted && !notVip) return
                val type = intent.messageType
                // COUNT_LIMIT_EXCEEDED opens the CAPACITY dialog; FREE_TRANSFER and UPLOAD_LIMIT
                // both open UNLIMITED_UPLOADS; any other type does nothing.
                when (type) {
                    MessageType.COUNT_LIMIT_EXCEEDED ->
                        dispatch(
                            UpdateSubscriptionDialogVisible(
                                true,
                                SubscriptionDialogType.CAPACITY
                            )
                        )

                    MessageType.FREE_TRANSFER ->
                        dispatch(
                            UpdateSubscriptionDialogVisible(
                                true,
                                SubscriptionDialogType.UNLIMITED_UPLOADS
                            )
                        )

                    MessageType.UPLOAD_LIMIT ->
                        dispatch(
                            UpdateSubscriptionDialogVisible(
                                true,
                                SubscriptionDialogType.UNLIMITED_UPLOADS
                            )
                        )

                    else -> {}
                }
            }
        }
    }

    /**
     * 发送消息并刷新列表
     */
    suspend fun sendAndRefresh(request: SendMassageRequest) {
        // Steps run in a fixed order: send, check the data, store the conversation id, maybe start
        // polling, then reload page 1. The reload needs the id returned by the send.
        ServiceUtils.logTagFor(this) // 开始处理发送
        ServiceUtils.logTagFor(this) // 发送数据格式

        // 1. 发送请求
        val result = RemoteDataSource.sendMassage(request)
        // On failure, the server's message is shown and nothing else changes: no id is stored and
        // no list reload happens.
        if (ResponseCode.fromCode(result.code) != ResponseCode.SUCCESS) {
            ServiceUtils.logTagFor(this) // 发送失败
            AppLogger.logWarning("handleSendRequest: 发送消息失败: ${result.msg}")
            showMessage(result.msg)
            return
        }

        ServiceUtils.logTagFor(this) // 发送成功
        val sendResult = result.data

        // 2. 预检查结果数据
        if (sendResult == null) {
            ServiceUtils.logTagFor(this)
            showMessage("Failed to get send result data")
            return
        }

        ServiceUtils.logTagFor(this) // 获取到发送结果数据
        AppLogger.logVerbose("handleSendRequest: 获取到发送结果数据，conversationId: ${sendResult.conversationId}")

        // 3. 更新 conversationId (它是刷新列表的必要参数)
        if (sendResult.conversationId.isNotEmpty() && sendResult.conversationId != savedConversationId) {
            // The id is replaced only when the server returns a non-empty id that differs from the
            // stored one, so a repeat send in the same conversation keeps the current id.
            ServiceUtils.logTagFor(this) // 更新savedConversationId
            AppLogger.logVerbose("handleSendRequest: 更新savedConversationId: $savedConversationId -> ${sendResult.conversationId}")
            savedConversationId = sendResult.conversationId

            // 4. 如果轮询未启动（如第一次发送），按需启动轮询
            if (pollingJob == null) {
                // At this point the list has not been reloaded yet, so startPollingIfNeeded may
                // find no downloading task and stop. The checkPollingStatus at the end of
                // processSendMessageData looks again after the refresh.
                ServiceUtils.logTagFor(this) // 首次获得conversationId，启动轮询
                startPollingIfNeeded(sendResult.conversationId)
            }
        }

        // 5. 通知UI清空输入框
        dispatch(ClearInput)

        // 6. 刷新消息列表
        val request = MassageListRequest(
            conversationId = sendResult.conversationId,
            pageNum = 1,
            pageSize = uiState.value.pageSize
        )
        // The reload asks for sendResult.conversationId directly, not savedConversationId, so it
        // always follows the id of this send. The serialized request only feeds the JSON log.
        val requestJson = JsonSerializer(1).toJson(request)
        JsonLogger.logInfo("BotViewModel", requestJson, "getMassageList")

        val fetchResult =
            RemoteDataSource.getMassageList(request)

        // A success with null data leaves the list unchanged. A failure shows the server message
        // and leaves the list unchanged too.
        if (ResponseCode.fromCode(fetchResult.code) == ResponseCode.SUCCESS) {
            ServiceUtils.logTagFor(this) // 获取消息列表成功
            val requestJson = JsonSerializer(1).toJson(fetchResult.data)
            JsonLogger.logInfo("BotViewModel", requestJson, "sendMessage")
            val messageData = fetchResult.data

            if (messageData == null) {
                ServiceUtils.logTagFor(this) // 消息数据为空
            } else {
                ServiceUtils.logTagFor(this) // 开始处理消息数据
                processSendMessageData(messageData)
            }
            ServiceUtils.logTagFor(this) // 处理完成
        } else {
            ServiceUtils.logTagFor(this) // 获取消息列表失败
            AppLogger.logWarning("handleSendRequest: 获取消息列表失败: ${fetchResult.msg}")
            showMessage(fetchResult.msg)
        }
    }

    /**
     * 加载消息列表
     */
    suspend fun loadMessages(
        conversationId: String,
        pageNum: Int,
        isInitialLoad: Boolean
    ) {
        // Used for the initial page and for load-more. Exceptions are caught and sent to
        // showError, so a failed page never escapes the calling coroutine.
        try {
            val request = MassageListRequest(
                conversationId = conversationId,
                pageNum = pageNum,
                pageSize = uiState.value.pageSize
            )
            val requestJson = JsonSerializer(1).toJson(request)
            JsonLogger.logInfo("BotViewModel", requestJson, "getMassageList")
            val result = RemoteDataSource.getMassageList(request)
            if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
                val data = result.data
                val requestJson = JsonSerializer(1).toJson(data)
                JsonLogger.logInfo("BotViewModel", requestJson, "loadMessages")
                // A successful response with null data leaves the list as it is.
                data?.let {
                    // isInitialLoad chooses replacing the list or prepending older messages; both
                    // paths map messages with toChatMessage(true).
                    if (isInitialLoad) {
                        processInitialMessages(it)
                    } else {
                        processLoadMoreData(it)
                    }
                }
            } else {
                showMessage(result.msg)
            }
        } catch (e: Exception) {
            showError(e.message.toString(), e)
        } finally {
            // processLoadMoreData clears isLoadingMore when it succeeds, so this rollback runs
            // only on a failed request, an exception, or null data. For example, a failed page 3
            // sets pageNum back to 2, and the next tap asks for page 3 again.
            if (!isInitialLoad && uiState.value.isLoadingMore) {
                mutableUiState.value = uiState.value.copy(isLoadingMore = false, pageNum = pageNum - 1)
            }
        }
    }

    /**
     * 处理发送消息后的返回数据
     */
    private fun processSendMessageData(data: MassageListDataResult) {
        // Converts with toChatMessage(false), so a reloaded page never opens a subscription dialog
        // by itself.
        ServiceUtils.logTagFor(this) // 开始处理processSendMessageData
        ServiceUtils.logTagFor(this)
        AppLogger.logVerbose("processSendMessageData: 服务器返回消息数量: ${data.messages?.size ?: 0}")

        val messages = data.messages?.map { it.toChatMessage(false) } ?: emptyList()
        ServiceUtils.logTagFor(this)
        AppLogger.logVerbose("processSendMessageData: 处理后的消息数量: ${messages.size}")

        // The server page is reversed before display, the same as in the initial and polling
        // paths.
        val reversedMessages = messages.reversed()
        val currentMessages = uiState.value.messages
        ServiceUtils.logTagFor(this)
        AppLogger.logVerbose("processSendMessageData: 当前列表消息数量: ${currentMessages.size}")
        ServiceUtils.logTagFor(this)
        AppLogger.logVerbose("processSendMessageData: 更新后消息数量: ${reversedMessages.size}")

        // 直接使用新的消息数据，不进行增量更新逻辑
        val newMessages = reversedMessages

        // Page 1 replaces the whole list here, so pageNum and hasMoreData start over from it.
        mutableUiState.value = uiState.value.copy(
            messages = newMessages,
            totalMessages = data.pagePagination?.total ?: "0",
            isInitialLoad = false,
            pageNum = 1,
            hasMoreData = newMessages.size < (data.pagePagination?.total?.toIntOrNull() ?: 0)
        )

        // The list now reflects page 1 only. For example, 20 messages with total "35" leave
        // hasMoreData true, and a missing total counts as 0, which gives false.
        ServiceUtils.logTagFor(this) // 消息列表已更新
        checkPollingStatus()
    }

    /**
     * 处理轮询返回的数据
     */
    fun processPollingData(data: MassageListDataResult) {
        // Merges a fresh page 1 into the current list without touching pageNum, hasMoreData or
        // isLoadingMore. Older pages already prepended stay in place.
        ServiceUtils.logTagFor(this) // 开始处理processPollingData
        ServiceUtils.logTagFor(this)
        AppLogger.logVerbose("processPollingData: 服务器返回消息数量: ${data.messages?.size ?: 0}")

        // Polling converts with toChatMessage(false), so polled messages never open a subscription
        // dialog.
        val messages = data.messages?.map { it.toChatMessage(false) } ?: emptyList()
        ServiceUtils.logTagFor(this)
        AppLogger.logVerbose("processPollingData: 处理后的消息数量: ${messages.size}")

        // If either the polled page or the current list is empty, the reversed page replaces the
        // list outright.
        val reversedMessages = messages.reversed()
        val currentMessages = uiState.value.messages

        // 增量合并逻辑：找出真正的新消息（messageId不重复的）
        val newMessages = if (reversedMessages.isNotEmpty() && currentMessages.isNotEmpty()) {
            // 分离新消息和需要更新的消息
            val (newMessagesOnly, messagesToUpdate) = reversedMessages.partition { newMessage ->
                currentMessages.none { it.messageId == newMessage.messageId }
            }

            // A message counts as new only when its messageId is not in the current list; all
            // other polled messages are only candidates for a progress update.
            ServiceUtils.logTagFor(this)
            AppLogger.logVerbose("processPollingData: 真正的新消息数量: ${newMessagesOnly.size}, 需要更新的消息数量: ${messagesToUpdate.size}")

            // When any new message exists, the new ones are appended at the end, and known
            // messages keep their old tasks this round. For example, current [A, B] polled as [B,
            // C] gives [A, B, C] without updating B.
            if (newMessagesOnly.isNotEmpty()) {
                // 有新消息时只追加新消息
                currentMessages + newMessagesOnly
            } else {
                // With no new messages, tasks are matched by taskId inside each matching message.
                // Tasks the server adds to a known message are not inserted, and message text is
                // not changed.
                ServiceUtils.logTagFor(this) // 开始更新现有消息进度
                // 更新已存在消息的进度
                currentMessages.map { currentMessage ->
                    val messageToUpdate = messagesToUpdate.find { it.messageId == currentMessage.messageId }
                    if (messageToUpdate != null) {
                        ServiceUtils.logTagFor(this) // 更新进度
                        AppLogger.logVerbose("updateExistingMessagesProgress: 找到匹配消息 ${currentMessage.messageId}, 更新进度")

                        // 更新任务列表中的进度信息
                        val updatedTasks = currentMessage.tasks.map { currentTask ->
                            val newTask = messageToUpdate.tasks.find { it.taskId == currentTask.taskId }
                            if (newTask != null) {
                                ServiceUtils.logTagFor(this) // 更新任务
                                AppLogger.logVerbose("updateExistingMessagesProgress: 更新任务 ${currentTask.taskId} 进度: ${currentTask.progress} -> ${newTask.progress}")
                                // Copies only the fields that change while a task runs; the
                                // current cover image is kept.
                                currentTask.copy(
                                    progress = newTask.progress,
                                    status = newTask.status,
                                    downloadSpeed = newTask.downloadSpeed,
                                    errorMessage = newTask.errorMessage,
                                    coverImage = currentTask.coverImage // 保持原有封面
                                )
                            } else {
                                currentTask
                            }
                        }
                        currentMessage.copy(tasks = updatedTasks)
                    } else {
                        currentMessage
                    }
                }
            }
        } else {
            // Also covers the first poll after the list was empty.
            reversedMessages
        }

        ServiceUtils.logTagFor(this)
        AppLogger.logVerbose("processPollingData: 更新后消息数量: ${newMessages.size}")

        // totalMessages follows the server, but hasMoreData is left as it was.
        mutableUiState.value = uiState.value.copy(
            messages = newMessages,
            totalMessages = data.pagePagination?.total ?: "0"
        )

        // Once no task is preparing or processing, this stops the loop that called it.
        checkPollingStatus()
    }

    /**
     * 处理加载更多数据
     */
    private fun processLoadMoreData(data: MassageListDataResult) {
        ServiceUtils.logTagFor(this) // 开始处理processLoadMoreData
        ServiceUtils.logTagFor(this)
        AppLogger.logVerbose("processLoadMoreData: 服务器返回消息数量: ${data.messages?.size ?: 0}")
        // Older pages convert with toChatMessage(true), so a limit message found while scrolling
        // back can open its subscription dialog.
        val newMessages = data.messages?.map { it.toChatMessage(true) } ?: emptyList()
        ServiceUtils.logTagFor(this)
        AppLogger.logVerbose("processLoadMoreData: 处理后的消息数量: ${newMessages.size}")

        // Pages can overlap when new messages shift page boundaries, so messages whose ids are
        // already shown are dropped.
        val currentMessages = uiState.value.messages
        ServiceUtils.logTagFor(this)
        AppLogger.logVerbose("processLoadMoreData: 当前列表消息数量: ${currentMessages.size}")

        // 去重：过滤掉已经存在的消息（根据messageId判断）
        val uniqueNewMessages = newMessages.filter { newMessage ->
            currentMessages.none { it.messageId == newMessage.messageId }
        }
        ServiceUtils.logTagFor(this)
        AppLogger.logVerbose("processLoadMoreData: 去重后的新消息数量: ${uniqueNewMessages.size}")
        // For example, 20 messages on screen plus a page of 20 with 2 repeats prepends 18, giving
        // 38. With total "50", hasMoreData stays true.
        val mergedMessages =
            uniqueNewMessages.reversed() + currentMessages // 历史消息在前

        // A missing or non-numeric total counts as 0, which makes hasMoreData false.
        val total =
            data.pagePagination?.total?.toIntOrNull() ?: 0
        val hasMoreData =
            mergedMessages.size < total

        ServiceUtils.logTagFor(this)
        AppLogger.logVerbose("processLoadMoreData: 更新后消息数量: ${mergedMessages.size}")
        ServiceUtils.logTagFor(this)
        AppLogger.logVerbose("processLoadMoreData: 是否还有更多数据: $hasMoreData")

        // Clearing isLoadingMore here is what stops the rollback in loadMessages' finally block.
        mutableUiState.value = uiState.value.copy(
            messages = mergedMessages,
            totalMessages = data.pagePagination?.total ?: "0",
            isLoadingMore = false,
            hasMoreData = hasMoreData
        )

        ServiceUtils.logTagFor(this) // 完成processLoadMoreData，调用checkPollingStatus
        checkPollingStatus()
    }

    /**
     * 处理初始加载的消息数据
     */
    private fun processInitialMessages(data: MassageListDataResult) {
        // Replaces the list with page 1. It sets isInitialLoad to false and leaves pageNum at its
        // current value.
        ServiceUtils.logTagFor(this) // 开始处理processMessageData
        ServiceUtils.logTagFor(this)
        AppLogger.logVerbose("processMessageData: 服务器返回消息数量: ${data.messages?.size ?: 0}")

        // These two logging passes show the server order and the displayed order side by side.
        data.messages?.forEachIndexed { index, message ->
            ServiceUtils.logTagFor(this)
            AppLogger.logVerbose("processMessageData: 消息[$index] - messageId=${message.messageId}, isMe=${message.isMe}, messageType=${message.messageType}, content=${message.messageEntity.firstOrNull()?.content}")
        }

        val messages = data.messages?.map { it.toChatMessage(true) } ?: emptyList()
        ServiceUtils.logTagFor(this)
        AppLogger.logVerbose("processMessageData: 处理后的消息数量: ${messages.size}")

        // Page 1 is reversed before display. Older pages in processLoadMoreData are reversed
        // the same way before being prepended.
        val newMessages = messages.reversed()
        // This is the order that gets displayed, the reverse of the server's order.
        newMessages.forEachIndexed { index, message ->
            ServiceUtils.logTagFor(this)
            AppLogger.logVerbose("processMessageData: 排序后消息[$index] - messageId=${message.messageId}, isMe=${message.isMe}, content=${message.content}")
        }

        val totalMessages = data.pagePagination?.total ?: "0"
        // A non-numeric total counts as 0, so hasMoreData is then false, whatever the page size.
        val total = totalMessages.toIntOrNull() ?: 0
        val hasMoreData = newMessages.size < total

        ServiceUtils.logTagFor(this) // 最终消息列表数量
        AppLogger.logVerbose("processMessageData: 最终消息数量: ${newMessages.size}, 总消息数: $totalMessages, 是否还有更多: $hasMoreData")

        // One copy sets all four fields, so collectors never see the new list paired with an old
        // total.
        mutableUiState.value = uiState.value.copy(
            messages = newMessages,
            totalMessages = totalMessages,
            isInitialLoad = false,
            hasMoreData = hasMoreData
        )

        ServiceUtils.logTagFor(this) // 完成processMessageData，调用checkPollingStatus
        checkPollingStatus()
    }

    /**
     * 检查轮询状态并更新
     */
    private fun checkPollingStatus() {
        // botInfo is only logged; the decision rests on the conversation id and the task statuses.
        val currentBotInfo = uiState.value.botInfo
        val conversationId = savedConversationId
        ServiceUtils.logTagFor(this) // 检查轮询状态
        AppLogger.logVerbose("checkAndUpdatePollingStatus: botInfo=${currentBotInfo != null}, savedConversationId=${conversationId}, hasDownloadingTasks=${hasDownloadingTasks()}, pollingJob=${pollingJob != null}")
        // With no conversation id, nothing changes, and a running job is left as it is.
        if (conversationId.isNotEmpty()) {
            if (hasDownloadingTasks()) {
                // A running job is kept, not restarted, so its five-second rhythm is not reset by
                // every list update.
                if (pollingJob == null) {
                    ServiceUtils.logTagFor(this)
                    startPolling(conversationId)
                }
            } else {
                ServiceUtils.logTagFor(this) // 没有下载任务
                // Stopping here is the only place where polling ends on its own; it runs after any
                // list update that leaves no preparing or processing task.
                stopPolling()
            }
        } else {
            ServiceUtils.logTagFor(this) // 缺少必要条件
        }
    }

    /**
     * 有下载中的任务时启动轮询，否则停止
     */
    fun startPollingIfNeeded(conversationId: String) {
        ServiceUtils.logTagFor(this)
        AppLogger.logVerbose("startPollingIfNeeded: conversationId=$conversationId, hasDownloadingTasks=${hasDownloadingTasks()}")
        // Unlike checkPollingStatus, this restarts a running job, because startPolling cancels
        // before launching.
        if (hasDownloadingTasks()) {
            startPolling(conversationId)
        } else {
            stopPolling()
        }
    }

    /**
     * 启动轮询
     */
    private fun startPolling(conversationId: String) {
        // Cancelling first keeps at most one polling job, even when startPolling is called twice.
        stopPolling() // 先停止现有轮询
        ServiceUtils.logTagFor(this) // 启动轮询
        AppLogger.logVerbose("startPolling: 启动轮询，conversationId=$conversationId")

        // The job keeps the conversationId it was started with. If savedConversationId changes
        // later, this job keeps polling the old id until it is restarted.
        pollingJob = viewModelScope.launch {
            while (coroutineContext.isActive) {
                // Cancellation during delay ends the loop at once, because delay sits outside the
                // try block.
                delay(pollingIntervalMs)

                // Inside launch, this is the coroutine scope, so the view model is named
                // explicitly.
                ServiceUtils.logTagFor(this@BotViewModel) // 执行轮询
                AppLogger.logVerbose("performPolling: 开始执行轮询，conversationId=${conversationId}")

                // A failed or throwing request is logged and the loop goes on, so one bad poll
                // does not end polling. A cancellation thrown from the request is caught here too,
                // and the isActive check then ends the loop.
                try {
                    val result =
                        RemoteDataSource.getMassageList(
                            MassageListRequest(
                                conversationId = conversationId,
                                pageNum = 1,
                                pageSize = uiState.value.pageSize
                            )
                        )

                    // Each poll asks for page 1 with the current pageSize; null data on success
                    // changes nothing.
                    if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
                        val data = result.data
                        ServiceUtils.logTagFor(this@BotViewModel) // 轮询成功
                        AppLogger.logVerbose(
                            "performPolling: 轮询成功，新消息数量=${data?.messages?.size ?: 0}"
                        )
                        data?.let { processPollingData(it) }
                    } else {
                        ServiceUtils.logTagFor(this@BotViewModel) // 轮询失败
                        AppLogger.logWarning(
                            "performPolling: 轮询失败: ${result.msg}"
                        )
                    }
                } catch (e: Exception) {
                    ServiceUtils.logTagFor(this@BotViewModel) // 轮询异常
                    AppLogger.logError(
                        "performPolling: 轮询异常",
                        e
                    )
                }
            }
        }
    }

    /**
     * 停止轮询
     */
    private fun stopPolling() {
        ServiceUtils.logTagFor(this) // 停止轮询
        AppLogger.logVerbose("stopPolling: 停止轮询，pollingJob=${pollingJob != null}")
        // Safe to call with no job; the field is cleared so that later null checks see polling as
        // stopped.
        pollingJob?.cancel()
        pollingJob = null
    }

    /**
     * 使用正则表达式提取链接
     */
    fun extractLinks(text: String): List<String> {
        // Scans text for links and returns every match in order.
        ServiceUtils.logTagFor(this) // 开始提取链接
        AppLogger.logVerbose("extractLinks: 开始提取链接，原始文本: $text")

        // 使用正则表达式匹配URL
        // 匹配规则：http或https开头，后面跟着非空白字符，直到遇到空格、换行符、逗号、句号等分隔符
        val urlPattern =
            """https?://[^\s\n,，。？！、；：""''()（）\[\]{}<>「」『』【】《》]+""".toRegex()

        val links = urlPattern.findAll(text)
            .map { it.value.trim() } // 去除首尾空格
            .filter { it.isNotEmpty() } // 过滤空字符串
            .toList()

        ServiceUtils.logTagFor(this) // 提取到的链接
        AppLogger.logVerbose("extractLinks: 提取到的链接: $links")

        return links
    }

    /**
     * 判断是否有下载中的任务
     */
    private fun hasDownloadingTasks(): Boolean {
        val currentMessages = uiState.value.messages
        // Only PREPARING and PROCESSING count; an empty list gives false.
        val hasDownloading = currentMessages.any { message ->
            val messageTasks = message.tasks
            messageTasks.any { task ->
                task.status == DownloadStatus2.PREPARING || task.status == DownloadStatus2.PROCESSING
            }
        }

        ServiceUtils.logTagFor(this) // 检查下载中任务状态
        AppLogger.logVerbose("hasDownloadingTasks: $hasDownloading, 消息数量=${uiState.value.messages.size}")

        return hasDownloading
    }

    /**
     * 清理资源
     */
    override fun onCleared() {
        // Clears the per-screen state: the job, the notified ids and the stored conversation.
        stopPolling()
        notifiedMessageIds.clear()
        savedConversationId = ""
        ServiceUtils.logTagFor(this) // 已清理savedConversationId
    }

    /**
     * 将服务器消息转换为聊天消息
     */
    private fun Message.toChatMessage(isLoadingMore: Boolean): ChatMessage {
        // 关键消息类型先检查是否需要弹出订阅弹窗
        val messageTypeEnum = MessageType.fromCode(this.messageType)
        // ids is the same set as notifiedMessageIds, so an id added here blocks later dialogs for
        // that message across all pages.
        val ids = notifiedMessageIds

        // A dialog opens only when the caller passes true (initial and load-more pages), the id is
        // not yet recorded and the user is REGULAR. For a non-REGULAR user nothing is recorded, so
        // the check repeats on the next page.
        when (messageTypeEnum) {
            MessageType.COUNT_LIMIT_EXCEEDED -> {
                // 只有普通用户(VipType.REGULAR)才触发容量订阅
                if (isLoadingMore && this.messageId !in ids) {
                    val isNotVipUser =
                        UserDto.fromEntity(
                            UserRepository.currentUser,
                            UserStorageManager.cachedEntity
                        )?.vipType == VipType.REGULAR
                    // 必须是普通用户才触发
                    if (isNotVipUser) {
                        dispatch(
                            UpdateSubscriptionDialogVisible(
                                true,
                                SubscriptionDialogType.CAPACITY
                            )
                        )
                        // A null messageId is stored as an empty string, so after the first such
                        // message, other null-id messages of these types are treated as already
                        // notified.
                        ids.add(this.messageId ?: "")
                    }
                }
            }

            MessageType.FREE_TRANSFER -> {
                // 只有普通用户(VipType.REGULAR)才触发无限上传订阅
                if (isLoadingMore && this.messageId !in ids) {
                    val isNotVipUser =
                        UserDto.fromEntity(
                            UserRepository.currentUser,
                            UserStorageManager.cachedEntity
                        )?.vipType == VipType.REGULAR
                    if (isNotVipUser) {
                        dispatch(
                            UpdateSubscriptionDialogVisible(
                                true,
                                SubscriptionDialogType.UNLIMITED_UPLOADS
                            )
                        )
                        ids.add(this.messageId ?: "")
                    }
                }
            }

            else -> {}
        }

        // FAILED_TASK_COUNT 类型不处理任务信息
        val tasks = when (messageTypeEnum) {
            // FAILED_TASK_COUNT carries no tasks; its count is read from the first extra further
            // down.
            MessageType.FAILED_TASK_COUNT -> emptyList() // 失败数量在下方单独处理
            else -> {
                // Builds one task per extra entry; a null extra gives an empty list.
                this.extra?.map { remoteExtra ->
                    val title = remoteExtra.title ?: ""
                    // A URL title becomes its last path segment. For example, a title ending in
                    // /x/v.mp4 gives "v.mp4". A path that ends in "/" keeps the whole path, and an
                    // unparsable URL gives an empty title.
                    val cleanTitle = if (title.startsWith("http")) {
                        try {
                            val path = URL(title).path
                            val filename = path.substringAfterLast('/').substringBefore('?')
                            if (filename.isNotEmpty()) filename else path
                        } catch (e: Exception) {
                            ""
                        }
                    } else {
                        title
                    }
                    // 格式化文件大小，无法解析时保留原值
                    val formattedFileSize = remoteExtra.filesize ?: "0"
                    // Byte counts become one-decimal labels: "1572864" gives "1.5MB", and "500"
                    // gives "500B". A null size becomes "0B". A value that is not a whole number,
                    // such as "1.5MB", fails toLong and is kept as it came.
                    val formatted = try {
                        val fileSizeInt = formattedFileSize.toLong()
                        when {
                            // The thresholds are Int products that fit in Int, compared against
                            // the Long size.
                            fileSizeInt >= 1024 * 1024 * 1024 -> {
                                val size = fileSizeInt / (1024 * 1024 * 1024.0)
                                "${String.format("%.1f", size)}GB"
                            }

                            fileSizeInt >= 1024 * 1024 -> {
                                val size = fileSizeInt / (1024 * 1024.0)
                                "${String.format("%.1f", size)}MB"
                            }

                            fileSizeInt >= 1024 -> {
                                val size = fileSizeInt / 1024.0
                                "${String.format("%.1f", size)}KB"
                            }

                            else -> {
                                "${fileSizeInt}B"
                            }
                        }
                    } catch (e: Exception) {
                        formattedFileSize
                    }

                    // 进度值转换：服务器返回的是百分比(0-100)，需要转换为0-1
                    val rawProgress = remoteExtra.progress?.toDouble()
                    // Values above 1 are read as percentages and divided by 100, so 45 gives 0.45.
                    // Values of 1 or less are used as they are, and a null progress gives 0.
                    val progressValue = if (rawProgress != null) {
                        // 如果进度值大于1，说明是百分比格式，需要除以100
                        (if (rawProgress > 1.0) rawProgress / 100.0 else rawProgress).toFloat()
                    } else {
                        0.0f
                    }

                    println(
                        "进度转换: 原始值=${remoteExtra.progress}, 转换后=$progressValue, taskId=${remoteExtra.taskId}, status=${remoteExtra.taskStatus}"
                    )

                    ChatDownloadTask(
                        taskId = remoteExtra.taskId ?: "",
                        url = remoteExtra.url ?: "",
                        fileId = remoteExtra.fileId ?: "",
                        title = cleanTitle,
                        fileSize = formatted,
                        progress = progressValue,
                        status = DownloadStatus2.entries.firstOrNull {
                            // A null taskStatus is looked up as code 1, and a code that matches no
                            // entry falls back to PREPARING.
                            it.code == (remoteExtra.taskStatus ?: 1).toInt()
                        }
                            ?: DownloadStatus2.PREPARING,
                        errorMessage = remoteExtra.errorMessage ?: "",
                        coverImage = remoteExtra.coverImage ?: "",
                        downloadSpeed = remoteExtra.downloadSpeed ?: 0
                    )
                } ?: emptyList()
            }
        }

        // 打印messageEntity合并后的内容
        val messageEntityList = this.messageEntity
        // Non-null parts are joined with single spaces, and a null part adds an empty string. An
        // empty entity list gives a single space.
        val messageContent = if (messageEntityList.isNotEmpty()) {
            messageEntityList.joinToString(" ") { it.content ?: "" }
        } else {
            " "
        }
        println("convertToChatMessage: messageEntity数量=${messageEntityList.size}, 合并后内容=$messageContent")

        // Missing ids and times become empty strings, so later messageId comparisons treat all
        // id-less messages as the same message.
        val result = ChatMessage(
            messageId = this.messageId ?: "",
            content = messageContent,
            isMe = this.isMe == true,
            messageType = messageTypeEnum,
            tasks = tasks,
            sentAt = this.sentAt ?: ""
        )

        // 特殊消息类型的本地化内容映射
        return when (messageTypeEnum) {
            // These types keep the server content but also set stringResourceId, and some set
            // stringResourceArgs.
            MessageType.FAILED_TASK_COUNT -> {
                // The count comes only from the first extra entry and is 0 when the list is empty
                // or the field is null.
                val count = this.extra.firstOrNull()?.failedTaskCount ?: 0
                result.copy(
                    stringResourceId = R.string.item_failed_to_save,
                    stringResourceArgs = arrayOf<Any>(count)
                )
            }

            // 升级提示
            MessageType.COUNT_LIMIT_EXCEEDED -> {
                result.copy(stringResourceId = R.string.upgrade_now)
            }

            // 免费转存提示
            MessageType.FREE_TRANSFER -> {
                result.copy(stringResourceId = R.string.free_transfers)
            }

            MessageType.Detecting -> {
                result.copy(stringResourceId = R.string.detecting)
            }

            MessageType.Detected -> {
                result.copy(stringResourceId = R.string.sophon_bot_has_detected)
            }

            MessageType.TELEGRAM_LIMIT -> {
                result.copy(stringResourceId = R.string.telegram_limit)
            }

            // 任务完成 / 进度更新
            else -> {
                // 如果是我发的或没有任务，不处理
                if (this.isMe == true || this.extra.isEmpty()) {
                    // A null isMe is treated as false here, as in the ChatMessage above.
                    result
                } else {
                    // 检查任务状态
                    val hasDownloading = this.extra.any {
                        // Any extra whose taskStatus is not exactly 21 counts as unfinished. For
                        // example, statuses [21, 21, 5] give the downloading text with a count of
                        // 3, which counts all extras, finished ones included.
                        it.taskStatus != 21
                    }

                    if (hasDownloading) {
                        // 还有未结束的任务 -> 显示下载中
                        val totalCount = this.extra.size
                        result.copy(
                            stringResourceId = R.string.videos_detected_downloading,
                            stringResourceArgs = arrayOf<Any>(totalCount)
                        )
                    } else {
                        // 所有任务状态都为 21 -> 显示下载完成
                        result.copy(stringResourceId = R.string.download_is_complete)
                    }
                }
            }
        }
    }

    /** The screen's state, as BotScreen reads it. */
    val state: StateFlow<BotModel> get() = uiState

    /** The user has been through the Telegram binding page (CallbackDispatcher): the top bar then shows its entry. */
    var isTgBinding: Boolean
        get() = uiState.value.showTgBindingScreen
        set(value) {
            // Each write copies the current state, so other fields are kept and collectors get one
            // update.
            mutableUiState.value = mutableUiState.value.copy(showTgBindingScreen = value)
        }

    /** The event stream under the names that the launch-block classes use. */
    val eventFlow: MutableSharedFlow<Any> get() = mutableEvents
    /**
     * Returns the same flow as events, so emits made under any of these names reach the same
     * collectors.
     */
    val navigationEvents: MutableSharedFlow<Any> get() = mutableEvents

    // BotScreen's callbacks, one intent each.
    fun onBackClick() { handleIntent(BotIntent.OnToFinishActivity) }
    /**
     * Both Telegram callbacks send the same intent and so emit the same OpenTelegram event.
     */
    fun onTgBindingClick() { handleIntent(BotIntent.OnTgClick) }
    fun onTgSyncClick() { handleIntent(BotIntent.OnTgClick) }
    fun onTaskClick(task: BotDownloadTask) { handleIntent(OnTaskClick(task)) }
    fun onUpgradeClick(type: MessageType) { handleIntent(OnUpgradeClick(type)) }
    /**
     * A String argument selects this overload, and a BotIntent selects the main one.
     */
    fun handleIntent(message: String) { handleIntent(OnSendMessage(message)) }

    /** Whether the screen opens with the guide, and with the Telegram binding entry in its top bar. */
    fun setInitialScreenState(showGuide: Boolean, showTgBindingScreen: Boolean) {
        // Both flags change in one copy, so the screen never sees one flag updated without the
        // other.
        mutableUiState.value = mutableUiState.value.copy(showGuide = showGuide, showTgBindingScreen = showTgBindingScreen)
    }

    /** A message for the user, which BotActivity shows (StateObserver). */
    fun postMessage(message: String) {
        // Shares the events flow, so the notification is dropped when no collector is active.
        viewModelScope.launch { mutableEvents.emit(BotUiEvent.ShowNotification(message)) }
    }

    private fun showError(message: String, e: Exception) = postError(message, e)

    /**
     * Hands an overlay intent (the subscription dialog) to DirectoryViewModel. ClearInput needs nothing here:
     * BotScreen empties its field when it sends.
     */
    private fun dispatch(intent: Any) {
        // ClearInput is dropped here; every other intent is forwarded unchanged.
        if (intent !is ClearInput) handleIntent(intent)
    }

    /** The preview navigation under the name that NavigationEventSender uses. */
    object BotNavigationEvent {
        /**
         * Wraps the preview list in NavigateToPreviewVideoActivity, typed as BotEvent.
         */
        fun NavigateToPreviewVideo(item: PreviewListIntentItem): BotEvent = NavigateToPreviewVideoActivity(item)
    }

    /** One-shot UI events that BotActivity shows. */
    sealed class BotUiEvent {
        /**
         * Carries the text that postMessage emits.
         */
        data class ShowNotification(val message: String) : BotUiEvent()
    }
}
