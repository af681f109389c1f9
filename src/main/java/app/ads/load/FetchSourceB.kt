package app.ads.load

import app.download.UserGuideRepository

/**
 * This delegates to UserGuideRepository.getRetainedUserGuide (the new-user guide) and returns its result unchanged.
 */
suspend fun fetchNewUserGuide() = UserGuideRepository.getRetainedUserGuide()
