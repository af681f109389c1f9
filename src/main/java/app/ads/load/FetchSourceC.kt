package app.ads.load

import cloudsync.CloudSyncManager

/**
 * This delegates to CloudSyncManager.reloadUserGuide and returns its result unchanged.
 */
suspend fun fetchSourceC() = CloudSyncManager.reloadUserGuide()
