package app.ads.load

import cloudsync.CloudSyncManager
import com.cloud.sophon.android.models.requests.dto.BusinessConfigDto

/**
 * This delegates to CloudSyncManager.syncBusinessConfig and returns its result unchanged.
 */
suspend fun businessConfigSaver(businessConfigDto: BusinessConfigDto) =
    CloudSyncManager.syncBusinessConfig(businessConfigDto)
