package app.download

import app.sheet.ServiceGetter
import com.cloud.sophon.android.models.dto.parameter.DeviceInfoDto
import com.cloud.sophon.android.models.enums.ServerPayMethodType
import com.cloud.sophon.android.models.enums.ServerPlatformType
import gf.Defaults

object PaymentHelper {
    /**
     * The endpoint is resolved on the first access of paymentApi, not when the object loads.
     */
    private val paymentApiLazy: Lazy<Defaults> = lazy { ServiceGetter.paymentEndpoint }
    val paymentApi: Defaults
        get() = paymentApiLazy.value


    private var deviceInfo: DeviceInfoDto? = null


    /**
     * With no else branch, adding a platform constant stops compiling until it is mapped. WEB and
     * PC share STRIPE.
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
