/*
 * Gives shared access to a CloudApi service that is created lazily on the first read of
 * paymentApi, holds a deviceInfo field that starts null, and maps each server platform type to a
 * payment method.
 */
package app.download

import app.api.CloudApi
import app.api.LazyServices
import com.cloud.sophon.android.models.dto.parameter.DeviceInfoDto
import com.cloud.sophon.android.models.enums.ServerPayMethodType
import com.cloud.sophon.android.models.enums.ServerPlatformType

object PaymentHelper {
    private val paymentApiLazy: Lazy<CloudApi> = lazy { LazyServices.getService() }
    val paymentApi: CloudApi
        get() = paymentApiLazy.value


    var deviceInfo: DeviceInfoDto? = null


    /**
     * The when has no else branch, so a new platform constant needs a mapping here for this to
     * compile.
     */
    fun toPayMethodType(
        platform: ServerPlatformType
    ): ServerPayMethodType =
        when (platform) {
            ServerPlatformType.PLAYSTORE -> ServerPayMethodType.GOOGLE_PAY
            ServerPlatformType.APPSTORE -> ServerPayMethodType.APPLE_PAY
            ServerPlatformType.WEB -> ServerPayMethodType.STRIPE
            ServerPlatformType.PC -> ServerPayMethodType.STRIPE
        }
}
