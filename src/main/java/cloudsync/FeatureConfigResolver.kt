package cloudsync

import app.dao.UserGuidePageRepository
import app.download.UserGuideRepository

/** Where the business config's feature switches are read: the user-guide page store. */
object FeatureConfigResolver {
    fun repository(): UserGuidePageRepository = UserGuideRepository.getGuideService()
}
