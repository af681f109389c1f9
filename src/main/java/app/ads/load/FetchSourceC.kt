package app.ads.load

import app.download.UserGuideRepository

/**
 * This delegates to UserGuideRepository.getUserGuide (the old-user guide) and returns its result unchanged.
 */
suspend fun fetchOldUserGuide() = UserGuideRepository.getUserGuide()
