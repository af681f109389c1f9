package search2

import androidx.lifecycle.viewModelScope
import app.directory3.CheckSearchShareCode
import app.directory3.CheckShareInfoToIxlaRiaShareListActivity
import app.directory3.DirectoryViewModel
import app.lifecycle2.ServiceUtils
import analytics.AnalyticsTracker
import app.log.JsonLogger
import app.download.UserRepository
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem
import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem
import com.cloud.sophon.android.android.models.intent.PreviewListItem
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.SearchHistoryData
import com.cloud.sophon.android.android.models.views.SearchTypeData
import com.cloud.sophon.android.android.models.views.ShareInfoViewItem
import com.cloud.sophon.android.models.enums.ServerFileType
import com.cloud.sophon.android.models.requests.dto.SearchListRequestDto
import com.cloud.sophon.android.models.results.dto.ReceiveShareInfoDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import api.ApiHosts
import unnamed.setMapEntry

/**
 * MVVM 패턴의 "viewModel" 역할을 합니다.
 * UI 상태(SearchModel)를 관리하고, 사용자 의도(Intent)를 처리하며, 비즈니스 로직을 실행합니다.
 */
class SearchViewModel : DirectoryViewModel() {

    val _uiState = MutableStateFlow(SearchModel())
    val uiState = _uiState

    val _event = MutableSharedFlow<Any>()
    val sharedEvents = _event.asSharedFlow()

    val debounceMs = 1000L // 검색 디바운스 시간 (밀리초)

    private val DEFAULT_TYPE_SINGLE_SELECT = true
    val SEARCH_HISTORY_MAX_SIZE = 10
    private val searchLimit = 20

    private var searchJob: Job? = null // 코루틴 작업을 관리하기 위한 Job 객체

    private var isFirst = true
    /**
     * This is the request retrySearch and RefreshDirectoryList replay before any search has run:
     * page 1, keyword empty, all file types.
     */
    private var searchRequest = SearchListRequestDto(page = 1, pageSize = searchLimit, keyword = "", fileType = ServerFileType.ALL)

    fun search(request: SearchListRequestDto) { // dto를 통해 페이지네이션을 실행한다.
        if (UserRepository.currentUser != null) {
            // The request is stored only when logged in. Retrying while logged out replays the
            // last request that passed this check.
            searchRequest = request

            // api 요청
            viewModelScope.launch {
                searchRequestJob(request)
            }
        } else { // 로그인 되지 않음
            _uiState.value = _uiState.value.copy(
                errorType = ScreenErrorType.NOT_LOGGED_IN)
        }
    } // Dto 를 이용한 검색 요청을 한다.

    fun requestLoadData() {
        // 로그인 여부 확인
        if (UserRepository.currentUser != null) {

            // api 요청
            viewModelScope.launch {
                searchHistoryLoadJob()
            }
        } else { // 로그인 되지 않음
            _uiState.value = _uiState.value.copy(
                errorType = ScreenErrorType.NOT_LOGGED_IN)
        }
    }

    private fun emitSelection() {
        val items = _uiState.value.directoryItems
        val selectedItems: MutableList<DirectoryListViewItem> = mutableListOf()
        for (item in items) {
            if (item.isSelected) {
                selectedItems.add(item)
            }
        }
        // Receives only the currently selected items. The list is empty after deselectAll and
        // holds every item after selectAll.
        showDirectoryOperations(selectedItems)
    } // 선택된 아이템들을 ViewModel 외부로 방출한다.

    override fun deselectAll() {

        val items = _uiState.value.directoryItems

        val updatedList = items.map {
            it.copy(isSelected = false)
        }

        _uiState.value = _uiState.value.copy(
            directoryItems = updatedList
        )
        emitSelection() // 선택 항목 방출
    } // 모든 아이템의 선택을 해제한다.

    override fun selectAll() {
        val items = _uiState.value.directoryItems

        val updatedList = items.map {
            it.copy(isSelected = true)
        }

        _uiState.value = _uiState.value.copy(
            directoryItems = updatedList
        )
        emitSelection() // 선택 항목 방출
    } // 모든 아이템을 선택한다.


    override fun handleReceiveShare(dto: ReceiveShareInfoDto?) {
        // ReceiveShareInfoDto가 있으면 UI State로 변환
        val receiveShareInfoViewItem = dto?.let { ShareInfoViewItem.fromReceiveShareInfoDto(it) }

        // UI 상태 한 번에 업데이트 (dto가 없으면 공유 정보를 비운다)
        _uiState.value = _uiState.value.copy(
            isShowShareCodeItem = dto != null,
            shareInfoViewItem = receiveShareInfoViewItem
        )
    }

    fun clearItems() {
        _uiState.value = _uiState.value.copy(
            directoryItems = emptyList()
        )
    }

    fun retrySearch() {
        // Replays the last stored request with its original page, keyword and type.
        search(searchRequest)
    }

    override fun onRefresh() {
        retrySearch()
    }

    fun onChannelItemClick(item: ChannelListViewItem){
        openChannel(item)
    }

    fun handleIntent(intent: ApiHosts) {
        when (intent) {
            is ToggleFilterMenu -> {
                // The value is logged before and after the toggle, so both states appear in the
                // log.
                JsonLogger.logValue(_uiState.value.isFilterMenuVisible)
                _uiState.value = _uiState.value.copy(
                    isFilterMenuVisible = !_uiState.value.isFilterMenuVisible
                )
                JsonLogger.logValue(_uiState.value.isFilterMenuVisible)
            }

            is ToggleSortMenu -> {
                JsonLogger.logValue(_uiState.value.isSortMenuVisible)
                _uiState.value = _uiState.value.copy(
                    isSortMenuVisible = !_uiState.value.isSortMenuVisible
                )
                JsonLogger.logValue(_uiState.value.isSortMenuVisible)
            }

            is ShowDeleteSearchHistoryDialog -> {
                _uiState.value = _uiState.value.copy(
                    isShowDeleteHistoryDialog = intent.isShow
                )
            }

            is UpdateSearchHistory -> {
                _uiState.value = _uiState.value.copy(
                    currentHistoryIndex = intent.index
                )
            }

            is RemoveSearchHistory -> {
                val mutableList = _uiState.value.searchHistory.toMutableList()
                val position: Int = _uiState.value.currentHistoryIndex

                // currentHistoryIndex must be a valid index into searchHistory, or removeAt throws
                // IndexOutOfBoundsException. The index is not adjusted after removal.
                mutableList.removeAt(position)
                _uiState.value = _uiState.value.copy(
                    searchHistory = mutableList
                )

            }

            is UpdateSearchText -> {
                onQueryChanged(intent.keyword)
            }

            is ClearSearchText -> {
                onQueryChanged("")
            }

            is OnSearchHistoryItemClick -> {
                // '검색 기록' 리스트의 특정 항목을 클릭했을 때
                val position = intent.index // 클릭된 항목의 인덱스

                // 1. UI 상태 업데이트
                // - 현재 선택된 기록 인덱스(currentHistoryIndex)만 갱신합니다.
                _uiState.value = _uiState.value.copy(
                    currentHistoryIndex = position
                )

                // 2. 검색어를 선택된 기록으로 변경
                onQueryChanged(_uiState.value.searchHistory[position].history)

                // 3. 디바운스를 기다리지 않고 즉시 검색
                searchWithCurrentFilters()

                // 방금 검색에 사용된 기록 객체를 가져옵니다.
                val usedSearchHistory = _uiState.value.searchHistory[position]

                // 4. '검색 기록 리스트' 자체를 업데이트합니다. (최신순 정렬)
                // - (a) 현재 리스트를 MutableList로 가져옵니다.
                val updatedListForUi = _uiState.value.searchHistory.toMutableList()

                // - (b) 리스트에서 기존 위치를 찾습니다.
                val existingIndex = updatedListForUi.indexOf(usedSearchHistory)

                // The entry was read from this same list, so it is found. Example: history [a, b,
                // c] with index 2 clicked becomes [c, a, b].
                if (existingIndex != -1) {
                    // - (c) 이미 리스트에 있으면, 원래 위치에서 삭제합니다.
                    updatedListForUi.removeAt(existingIndex)

                    // - (d) 리스트의 맨 앞(0번 인덱스)에 추가합니다.
                    updatedListForUi.add(0, usedSearchHistory)
                }

                // - (e) 재정렬된 리스트로 UI 상태를 최종 업데이트합니다.
                _uiState.value = _uiState.value.copy(
                    searchHistory = updatedListForUi
                )
            }

            is OnSearchTypeItemClick -> {
                val item = intent.item
                val newSelectedState = intent.isSelected

                // (A) '요소 목록(Type)' 업데이트
                val updatedTypeList = _uiState.value.searchTypeList.map { typeData ->
                    var newTypeData = typeData // 기본값은 기존 객체

                    // With single select on, clicking one type clears all others. Deselecting the
                    // clicked type leaves none selected, and the search then falls back to ALL.
                    if (typeData.typeId == item.typeId) {
                        // 클릭한 아이템의 상태를 전달받은 newSelectedState 값으로 설정
                        newTypeData = typeData.copy(isSelected = newSelectedState)
                    } else if (DEFAULT_TYPE_SINGLE_SELECT) {
                        // "한 종류만 선택" 모드(단일 선택)일 경우,
                        // 클릭한 아이템이 아닌 다른 모든 아이템의 상태는 해제

                        newTypeData = typeData.copy(isSelected = false)
                    }

                    newTypeData
                }.toMutableList()


                _uiState.value = _uiState.value.copy(
                    searchTypeList = updatedTypeList
                )

                // (B) '현재 선택된 종류' 업데이트
                // - (A)에서 업데이트된 typeList를 기반으로 조회
                val listSelectedType: MutableList<SearchTypeData> = mutableListOf()

                // currentSearchTypes is rebuilt from the updated list, so it follows
                // searchTypeList order.
                for (i in 0 until _uiState.value.searchTypeList.size) {
                    val data = _uiState.value.searchTypeList[i]
                    if (data.isSelected) {
                        listSelectedType.add(data)
                    }
                }
                _uiState.value = _uiState.value.copy(
                    currentSearchTypes = listSelectedType
                )


                // Selecting a type always searches. Deselecting searches only when a keyword
                // exists; otherwise the history is shown and the results are emptied.
                if (newSelectedState) { // 검색 실행
                    searchWithCurrentFilters()

                } else {
                    if (_uiState.value.currentSearchKey.length > 0) { // 현재 검색어가 있는 경우 검색
                        searchWithCurrentFilters()
                    } else { // (C) 현재 검색어 없는 경우
                        _uiState.value = _uiState.value.copy(
                            isShowingSearchHistory = true // 검색 기록을 보여줘야함
                        )
                        clearItems() // 리스트 초기화
                    }

                }


                // (D) 애널리틱스 로깅
                when (item.typeId) {
                    // Ids other than 1 to 4 all log the files event.
                    1 -> setMapEntry("content", "", AnalyticsTracker, "click_search_type_video")

                    2 -> setMapEntry("content", "", AnalyticsTracker, "click_search_type_igme")

                    3 -> setMapEntry("content", "", AnalyticsTracker, "click_search_type_music")

                    4 -> setMapEntry("content", "", AnalyticsTracker, "click_search_type_documents")

                    else -> setMapEntry("content", "", AnalyticsTracker, "click_search_type_files")
                }
            }

            is SubmitKeywordSearch -> {
                saveHistory()
            }

            is ClearAllSearchHistory -> {
                // isLoading is set before the coroutine starts, so the UI shows loading at once.
                _uiState.value = _uiState.value.copy(isLoading = true)  // 로딩 트리거

                // 로컬 데이터 삭제
                viewModelScope.launch {
                    ClearSearchHistory(this@SearchViewModel)
                }
            }

            is CancelSearch -> {
                // 검색 작업 중단 (예: 취소 버튼 클릭)
                CoroutineScope(Dispatchers.Main).launch {
                    emitUiEventJob()
                }
            }

            is RefreshDirectoryList -> {
                // 화면 리로드 요청
                search(searchRequest) // 저장된 dto로 다시 요청
            }

            is OnItemSelectedChange -> {
                // Despite the name, this holds a fileId. Every item with that fileId gets the new
                // state.
                val position = intent.item.fileId

                // '아이템의 선택 상태' UI 상태 업데이트
                val newItems = _uiState.value.directoryItems
                    .map { item ->
                    // 이 아이템이 클릭된 아이템인가?
                    if (item.fileId == position) {
                        item.copy(isSelected = intent.isSelected)
                    } else {
                        // 클릭된 아이템이 아니면 기존 상태 유지
                        item
                    }
                }

                _uiState.value = _uiState.value.copy(directoryItems = newItems)
                emitSelection()
            }

            is OnItemClick -> {
                val clickedItem = intent.item
                // 폴더가 아니면 미리보기
                if (!clickedItem.isDirectory) {
                    // 1. 동일 확장자 종류의 파일들만 필터링
                    val listSameTypeItem: MutableList<DirectoryListViewItem> = getListByFileType(clickedItem = clickedItem,
                        from = _uiState.value.directoryItems)

                    // 2. 이 리스트를 'PreviewListItem' 리스트로 변환
                    val list: MutableList<PreviewListItem> = mutableListOf()
                    for (i in 0 until listSameTypeItem.size) {
                        val t = listSameTypeItem.get(i)
                        list.add(PreviewListItem.fromDirectoryListViewItem(t))
                    }

                    // 3. 필터링된 리스트에서 '클릭된 아이템'의 새 인덱스를 찾음
                     val newPosition = getIndexListByFileType(clickedItem = clickedItem, listSameTypeItem = list)

                    // -1은 리스트에서 찾을 수 없음을 의미
                    if (newPosition < 0) {
                        // Item not found in the filtered list, navigation aborted.
                        ServiceUtils.logTagFor(this)
                        return // 즉시 함수 종료
                    }

                    // 4. 미리보기 화면으로 보낼 'PreviewListIntentItem' 객체 생성
                    val itemViewer = PreviewListIntentItem(
                        initIndex = newPosition, // 필터링된 리스트에서의 *새 인덱스*
                        fileExtensionType = clickedItem.fileExtensionType,
                        previewList = list // 미리보기 Pager를 채울 *전체 리스트*
                    )

                    // 5. EmitPreviewListIntent 요청
                    CoroutineScope(Dispatchers.Main).launch {
                        emitPreviewListIntentJob(itemViewer)
                    }


                } else { // 폴더 -> 디렉토리 이동
                    val itemIntdir = DirectoryIntentItem(
                        null,
                        null,
                        clickedItem.fileName,
                        clickedItem.directoryPath,
                        clickedItem.fileId
                    )

                    // EmitDirectoryIntent 요청
                    CoroutineScope(Dispatchers.Main).launch {
                        emitDirectoryIntentJob(itemIntdir)
                    }
                }
            }

            is OnLanmeZaItemClick -> {
                // (비밀번호 공유) 배지/버튼 클릭 시 처리
                handleIntent(CheckShareInfoToIxlaRiaShareListActivity.INSTANCE)
            }

            is OnShowChannelAll -> {
                _uiState.value = _uiState.value.copy(isShowChannelAll = !_uiState.value.isShowChannelAll)
            }

            is OnShowFileAll -> {
                _uiState.value = _uiState.value.copy(isShowFileAll = !_uiState.value.isShowFileAll)
            }

            else -> {
                // Any UiIntent subtype without a branch here throws, so new intents must be added
                // to this when.
                throw NoWhenBranchMatchedException()
            }
        }
    } // Intent 이벤트를 분기점으로 ui state 변화시키기


    private fun onQueryChanged(keyword: String) {

        // 검색어가 바뀌지 않았으면 무시
        if (keyword == uiState.value.currentSearchKey) {
            return
        }

        // 현재 검색어 업데이트
        _uiState.value = _uiState.value.copy(
            currentSearchKey = keyword
        )

        // 키워드 없으면 바로 isShowingSearchHistory 띄우기
        val isEmpty = (keyword.length == 0)

        // 지난 검색어 보이게 처리
        _uiState.value = _uiState.value.copy(
            isShowingSearchHistory = isEmpty
        )

        // 기존에 실행 중인 검색 작업을 취소
        searchJob?.cancel()

        // 새 코루틴 작업을 실행합니다.
        searchJob = viewModelScope.launch {
            delayedEmptyCheckJob(isEmpty)
        }


    } // Search검색어 이벤트 발생

    fun saveHistory() {
        val currentSearch = uiState.value.currentSearchKey
        // An empty keyword neither saves history nor searches.
        if (currentSearch.length == 0) {
            return // 입력된 검색어가 없으면 아무 동작 안함
        }

        // 1. 현재 검색어로 기록 데이터 생성
        val searchHistoryData = SearchHistoryData(currentSearch, currentSearch, currentSearch)

        // 2. 중복을 피해 '현재 검색 기록' 리스트에 추가
        // 수정 가능한 복사본을 만듭니다.
        val updatedList = _uiState.value.searchHistory.toMutableList()

        // addDistinct works on a copy, and the state receives the copy.
        if (!updatedList.contains(searchHistoryData)) updatedList.add(0, searchHistoryData)

        _uiState.value = _uiState.value.copy(
            searchHistory = updatedList
        )

        // 현재 검색어, 선택된 필터, 페이지로 실제 검색을 수행합니다.
        searchWithCurrentFilters()

    } // Search 버튼 클릭

    private fun searchWithCurrentFilters() {  // API 호출 - 검색 요청을 전송하고 공유 코드 확인을 요청한다.

        // '현재 선택된 요소 목록'을 '서버 요청용 타입 목록' List<ServerFileType>으로 변환합니다.
        val selectItemType: MutableList<ServerFileType> = mutableListOf()
        for (i in 0 until _uiState.value.currentSearchTypes.size) {
            selectItemType.add(SearchTypeData.fromServerFileTypes(_uiState.value.currentSearchTypes.get(i)))
        }

        // 만약 '현재 선택한 요소 목록'이 비어있다면 (즉, 아무것도 선택하지 않았다면)
        // 'ALL' (전체)로 설정합니다.
        if (selectItemType.isEmpty()) {
            selectItemType.add(ServerFileType.ALL)
        }

        // 첫 번째 선택된 요소를 추출 (리스트는 항상 최소 1개의 요소를 가짐)
        val selectedItemType: ServerFileType = selectItemType[0]

        val currentSearchKey = _uiState.value.currentSearchKey

        // 검색 조건을 결합하여 API 요청 페이로드 생성
        val dto = SearchListRequestDto(
            page = _uiState.value.currentSearchPage,
            pageSize = searchLimit,
            keyword = currentSearchKey,
            fileType = selectedItemType, // 리스트의 첫 번째 요소 또는 ALL
        )

        // search() sets NOT_LOGGED_IN when logged out, but the share code check below still runs.
        search(dto)

        // The share code check is skipped for an empty keyword.
        if (currentSearchKey.length > 0) {
            handleIntent(CheckSearchShareCode(currentSearchKey))
        }
    }

    /**
     * Returns a new list each call, so callers can modify it without touching uiState.
     */
    private fun getListByFileType(clickedItem : DirectoryListViewItem, from: List<DirectoryListViewItem>) : MutableList<DirectoryListViewItem> {
        val questionable : MutableList<DirectoryListViewItem> = mutableListOf()

        for (i in 0 until from.size) {
            // 폴더가 아니고 확장자 종류가 같은 파일만
            if (!from[i].isDirectory && from[i].fileExtensionType == clickedItem.fileExtensionType) {
                questionable.add(from[i])
            }
        }
        return questionable
    } // 같은 종류의 파일 리스트 묶어주기 위한 함수


    private fun getIndexListByFileType(clickedItem: DirectoryListViewItem, listSameTypeItem:MutableList<PreviewListItem>): Int {

        // 1. currentList 안에 clickedItem의 위치를 찾는다.
        val newPosition = listSameTypeItem.indexOfFirst { it.fileId == clickedItem.fileId }

        return newPosition
    } // 해당 파일 위치 찾기

}
