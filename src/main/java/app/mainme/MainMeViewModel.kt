/*
 * Holds the personal-page state in one StateFlow of MainMeModel and turns screen intents into
 * one-shot navigation events on a SharedFlow. Init fills the three menu lists, loads the user,
 * adds the fixed privilege list, then launches a view-config load that marks promotional menu
 * items and stores their web URLs. Every update replaces the whole model through copy, reading the
 * latest value first so earlier writes are kept. The package-level checkAccountStatus and
 * fetchChannelEntry functions act on the same state through refreshUser, postResult and the
 * internal _uiState.
 */
package app.mainme

import analytics.AnalyticsTracker
import androidx.lifecycle.viewModelScope
import app.webview.MessageViewModel
import app.download.HomeBannerFetcher
import app.download.UserRepository
import app.download.UserStorageManager
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.MainMeMenuType
import com.cloud.sophon.android.android.models.intent.H5IntentItem
import com.cloud.sophon.android.android.models.views.MainMeMenuItem
import com.cloud.sophon.android.android.models.views.MemberPremiumPrivilege
import com.cloud.sophon.android.models.dto.entity.UserDto
import com.cloud.sophon.android.models.enums.LocalAvatarType
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.enums.VipType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

// 我的页面ViewModel
class MainMeViewModel : MessageViewModel() {

    // UI状态
    internal val _uiState = MutableStateFlow(
        MainMeModel(
            isLogin = false,
            username = "",
            email = "",
            localAvatarType = LocalAvatarType.AVATAR_0,
            formattedStorageTotal = "",
            formattedStorageUsed = "",
            storageProgress = 0f,
            vipType = VipType.REGULAR,
            vipExpiryTime = 0,
            rowMenuItem = listOf(),
            bottomMenuItems = listOf(),
            publicizeMenuItems = listOf(),
            premiumPrivileges = listOf(),
            referrerCenterWebUrl = "",
            joinGroupRewardWebUrl = "",
            channelEntry = null
        )
    )
    /**
     * Read-only view for observers; _uiState is internal, which lets fetchChannelEntry in this
     * package write it directly.
     */
    val uiStateFlow: StateFlow<MainMeModel> = _uiState.asStateFlow()

    // 导航事件
    private val _effects = MutableSharedFlow<NavigationEvent>()
    /**
     * Created with default settings, so there is no replay and an event emitted while nothing
     * collects is not kept for later collectors.
     */
    val effectFlow: SharedFlow<NavigationEvent> = _effects.asSharedFlow()

    /**
     * Order matters: publicizeMenuItems must be filled before the config coroutine runs, because
     * highlightMenuItem rebuilds its list from the current state.
     */
    init {
        // 初始化默认菜单选项
        val rowMenuItems = MainMeMenuType.getRowMenuItems()
        val bottomMenuItems = MainMeMenuType.getDefaultMenuItems()
        // 宣传菜单选项
        val publicizeMenuItems = MainMeMenuType.getPublicizeMenuItems()
        _uiState.value = _uiState.value.copy(
            rowMenuItem = rowMenuItems,
            bottomMenuItems = bottomMenuItems,
            publicizeMenuItems = publicizeMenuItems
        )

        // 获取用户
        refreshUser()

        // Fixed list; menuId runs from 0 to 3 and each entry pairs an icon with a title resource.
        _uiState.value = _uiState.value.copy(
            premiumPrivileges = listOf(
                MemberPremiumPrivilege(menuId = 0, iconRes = R.drawable.icon_myself_ad_free, title = R.string.myself_ad_free),
                MemberPremiumPrivilege(menuId = 1, iconRes = R.drawable.icon_myself_hd_video, title = R.string.myself_hd_video),
                MemberPremiumPrivilege(menuId = 2, iconRes = R.drawable.icon_myself_capacity, title = R.string.myself_6t_capacity),
                MemberPremiumPrivilege(menuId = 3, iconRes = R.drawable.icon_myself_more, title = R.string.myself_more)
            )
        )

        //  设置View配置
        viewModelScope.launch {
            // Runs in viewModelScope, so it is cancelled with the view model; an exception is
            // printed and the menus stay unmarked.
            try {
                val result = HomeBannerFetcher.loadViewConfig()
                if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
                    val data = result.data
                    // A success with no data ends the coroutine without touching state.
                    data ?: return@launch

                    // 是否显示推荐中心
                    if (data.isShowReferrerCenter) {
                        // The new list and the URL are written in one copy, so observers never see
                        // the mark without its URL.
                        val updatedMenuItems = highlightMenuItem(MainMeMenuType.TALENT_CENTER)
                        _uiState.value = _uiState.value.copy(
                            publicizeMenuItems = updatedMenuItems,
                            referrerCenterWebUrl = data.referrerCenterWebUrl
                        )
                    }

                    // 是否显示加群领奖
                    if (data.isShowJoinGroupReward) {
                        // Runs after the referrer block and reads the state it wrote, so a
                        // TALENT_CENTER mark set there is kept in this list.
                        val updatedMenuItems = highlightMenuItem(MainMeMenuType.EVENT_MARKETING)
                        _uiState.value = _uiState.value.copy(
                            publicizeMenuItems = updatedMenuItems,
                            joinGroupRewardWebUrl = data.joinGroupRewardWebUrl
                        )
                    }

                    if (data.isShowJoinGroupReward) {
                        val updatedMenuItems = highlightMenuItem(MainMeMenuType.EVENT_MARKETING)
                        _uiState.value = _uiState.value.copy(
                            publicizeMenuItems = updatedMenuItems,
                            joinGroupRewardWebUrl = data.joinGroupRewardWebUrl
                        )
                    }
                } else {
                    // Non-success results are handed to postResult, and no menu item is marked.
                    postResult(result)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 更新指定菜单项的高亮状态
     * @param targetType 要高亮的菜单类型
     * @return 更新后的菜单列表
     */
    private fun highlightMenuItem(targetType: MainMeMenuType): ArrayList<MainMeMenuItem> {
        // Builds a new list instead of changing the current one, reusing items of other types as
        // they are.
        val currentMenuItems = _uiState.value.publicizeMenuItems
        val updatedItems = ArrayList<MainMeMenuItem>()

        // Example: for items [TALENT_CENTER, EVENT_MARKETING] and target EVENT_MARKETING, the
        // result is the first item unchanged plus a copy of the second with isUsed true; with no
        // match the result equals the input.
        for (item in currentMenuItems) {
            // 找到匹配的菜单项，设置为高亮
            val updatedItem = if (item.menuType == targetType) {
                item.copy(isUsed = true)
            } else {
                item
            }
            updatedItems.add(updatedItem)
        }

        return updatedItems
    }

    // 更新用户信息
    fun refreshUser() {
        // 更新用户状态
        UserRepository.currentUser?.let { user ->
            val userDto = UserDto.fromEntity(user, UserStorageManager.cachedEntity)
            // If fromEntity returns null the state is left as it was, not reset to logged out.
            if (userDto != null) {
                _uiState.value = _uiState.value.copy(
                    isLogin = true,
                    username = userDto.maskedNickname,
                    email = userDto.maskedEmail,
                    localAvatarType = userDto.localAvatarType,
                    formattedStorageTotal = userDto.formattedStorageTotal,
                    formattedStorageUsed = userDto.formattedStorageUsed,
                    storageProgress = userDto.storageProgress,
                    vipType = userDto.vipType,
                    vipExpiryTime = userDto.vipExpiryTime,
                )
            }
        } ?: run {
            // No current user: resets the user fields to the same values the initial model uses.
            _uiState.value = _uiState.value.copy(
                isLogin = false,
                username = "",
                email = "",
                localAvatarType = LocalAvatarType.AVATAR_0,
                formattedStorageTotal = "",
                formattedStorageUsed = "",
                storageProgress = 0f,
                vipType = com.cloud.sophon.android.models.enums.VipType.REGULAR,
                vipExpiryTime = 0
            )
        }
    }

    /**
     * 发送导航事件
     * @param event 导航事件枚举
     */
    private fun emitEffect(event: NavigationEvent) {
        // Each event gets its own Main-dispatcher coroutine, so the caller returns at once while
        // emit waits for collectors.
        CoroutineScope(Dispatchers.Main).launch {
            _effects.emit(event)
        }
    }

    /**
     * Turns each intent into at most one navigation event or a user refresh; LanguageClicked does
     * nothing.
     */
    fun handleIntent(intent: MainMeInternalIntent) {
        when(intent) {
            is LanguageClicked -> {}
            is NavigationToLogin -> {
                if (_uiState.value.isLogin) {
                    emitEffect(NavigateToLogin)
                } else {
                    emitEffect(NavigateToLogin)
                }
            }

            is NavigationToSubscription -> emitEffect(NavigateToUserStorage(_uiState.value.vipType))
            is NavigationToUserInfo -> {
                // Logged-in users go to settings, others to login.
                if (_uiState.value.isLogin) {
                    emitEffect(NavigateToSettings)
                } else {
                    emitEffect(NavigateToLogin)
                }
            }

            is MainMeMenuItemClick -> {
                // Every menu item needs login; a logged-out tap emits only the login event and
                // skips the menu handling below.
                if (!_uiState.value.isLogin) {
                    emitEffect(NavigateToLogin)
                    return
                }

                // 处理菜单项点击
                val event = when (intent.menuType) {
                    MainMeMenuType.STORAGE_SPACE -> NavigateToUserStorage(_uiState.value.vipType)
                    MainMeMenuType.CHANNEL -> {
                        // The click is logged before navigation, matching the show event that
                        // fetchChannelEntry logs.
                        AnalyticsTracker.logEvent("profile_group_entry_click", mapOf("content" to ""))
                        NavigateToProfileGroup
                    }
                    MainMeMenuType.ABOUT_US -> NavigateToAbout
                    MainMeMenuType.HELP_FEEDBACK -> NavigateToFeedback
                    MainMeMenuType.TRANSFER -> NavigateToTransfer
                    MainMeMenuType.RECYCLE_BIN -> NavigateToRecycleBin
                    MainMeMenuType.EVENT_MARKETING -> {
                        // The URL comes from the view config; if the config never enabled this
                        // item, it is still the empty initial string.
                        val webUrl = _uiState.value.joinGroupRewardWebUrl
                        val title = MainMeMenuType.EVENT_MARKETING.titleRes
                        NavigateToEventRemarketing(H5IntentItem(titleRes = title, url = webUrl))
                    }
                    MainMeMenuType.SHARING -> NavigateToSharing
                    MainMeMenuType.TALENT_CENTER -> {
                        // Same pattern as the event item: the URL is set only when the config
                        // enabled the referrer center.
                        val webUrl = _uiState.value.referrerCenterWebUrl
                        val title = MainMeMenuType.TALENT_CENTER.titleRes
                        NavigateToTalentCenter(H5IntentItem(titleRes = title, url = webUrl))
                    }
                    MainMeMenuType.TASK_CENTER -> NavigateToTaskCenter
                }
                emitEffect(event)
            }
            is UserInfoIsUpdate -> refreshUser()
        }
    }

}
