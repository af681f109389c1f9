/*
 * Holds the login-select screen's state, including loading, error, login type, share credentials,
 * debug configuration and introductory pages.
 */
package app.loginselect

import com.cloud.sophon.android.android.models.views.DebugConfigItem
import com.cloud.sophon.android.android.models.views.LoginIntroductoryPage
import com.cloud.sophon.android.models.enums.ThirdPartyLoginType

data class LoginSelectModel(
    val isLoading: Boolean,
    val error: Throwable? = null,
    val loginType: ThirdPartyLoginType,
    val shareId: String?,
    val sharePwd: String?,
    val debugConfigItem: DebugConfigItem,
    val introductoryPageList: List<LoginIntroductoryPage>
)
