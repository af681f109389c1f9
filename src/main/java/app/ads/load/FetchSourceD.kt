package app.ads.load

import cloudsync.CloudSyncManager

/**
 * This delegates to CloudSyncManager.loadUserGuideFromLocal and returns its result unchanged.
 */
suspend fun fetchSourceD() = CloudSyncManager.loadUserGuideFromLocal()
