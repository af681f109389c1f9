package app.ads.load

import app.download.UserGuideRepository

/**
 * This delegates to UserGuideRepository.loadUserGuideDatabase (the retain guide) and returns its result unchanged.
 */
suspend fun fetchRetainGuide() = UserGuideRepository.loadUserGuideDatabase()
