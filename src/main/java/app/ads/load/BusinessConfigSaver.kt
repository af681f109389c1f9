package app.ads.load

import app.download.UserGuideRepository
import com.cloud.sophon.android.models.requests.dto.BusinessConfigDto

/**
 * This delegates to UserGuideRepository.syncBusinessConfig and returns its result unchanged.
 */
suspend fun businessConfigSaver(businessConfigDto: BusinessConfigDto) =
    UserGuideRepository.syncBusinessConfig(businessConfigDto)
