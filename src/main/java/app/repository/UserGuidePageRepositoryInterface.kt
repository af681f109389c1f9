package app.repository

import com.cloud.sophon.android.models.requests.AdItemRequest
import com.cloud.sophon.android.models.requests.UserGuidePageRequest
import com.cloud.sophon.android.models.results.UserGuidePageDatabase
import com.cloud.sophon.android.models.results.VipGroup

/** The local store of the business config: guide pages, VIP products and ad units (app.dao.UserGuidePageRepository). */
interface UserGuidePageRepositoryInterface {
    fun loadUserGuidePage(isNewUser: Boolean): UserGuidePageDatabase?

    fun saveUserGuidePage(request: UserGuidePageRequest, isNewUser: Boolean?)

    fun saveBusinessConfigCategories(businessConfigId: String, group: VipGroup)

    fun saveAdItems(request: AdItemRequest, sceneId: Long)

    fun saveAdUnitIds(request: AdItemRequest, sceneId: Long)
}
