package app.ads.load

import cloudsync.CloudSyncManager

/**
 * This delegates to CloudSyncManager.fetchUserGuide and returns its result unchanged.
 */
suspend fun fetchSourceB() = CloudSyncManager.fetchUserGuide()
