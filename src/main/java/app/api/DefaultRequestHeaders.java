/*
 * Adds the app's common headers to a Ktor default request builder, reading shared state each time
 * it runs: the signed-in user's token, the device info held by PaymentHelper and the transport
 * type stored in CommonUtils. Each group has its own null check, so a missing source drops only
 * that group's headers and the other groups are still added.
 */
package app.api;

import com.cloud.sophon.android.models.dto.parameter.DeviceInfoDto;
import com.cloud.sophon.android.models.enums.TransportType;

import app.database.UserEntity;
import app.util2.CommonUtils;

import app.download.PaymentHelper;
import app.download.UserRepository;

import u.ApiHosts;

import io.ktor.client.plugins.DefaultRequest;
import io.ktor.client.request.UtilsKt;
import io.ktor.http.HttpHeaders;

public abstract class DefaultRequestHeaders {
    public static void configure(DefaultRequest.DefaultRequestBuilder defaultRequestBuilder) {
        UserEntity userEntity = UserRepository.INSTANCE.getCurrentUser();
        // With no current user no Authorization header is set; otherwise its value is "Bearer "
        // followed by the token.
        if (userEntity != null) {
            UtilsKt.header(defaultRequestBuilder, HttpHeaders.INSTANCE.getAuthorization(), "Bearer " + userEntity.getToken());
        }
        DeviceInfoDto deviceInfoDto = PaymentHelper.INSTANCE.getDeviceInfo();
        // When device info is null the whole block is skipped, including the fixed Platform header
        // and the Referer taken from ApiHosts.baseUrl.
        if (deviceInfoDto != null) {
            UtilsKt.header(defaultRequestBuilder, "App-Version", deviceInfoDto.getAppVersion());
            // fails with a NullPointerException when no payment api is available
            PaymentHelper.INSTANCE.getPaymentApi().getClass();
            UtilsKt.header(defaultRequestBuilder, "Platform", "Android");
            UtilsKt.header(defaultRequestBuilder, "Locale", deviceInfoDto.getLocale());
            UtilsKt.header(defaultRequestBuilder, "Referer", ApiHosts.baseUrl);
            UtilsKt.header(defaultRequestBuilder, "X-Device-Type", deviceInfoDto.getDeviceType());
            UtilsKt.header(defaultRequestBuilder, "X-Device-Name", deviceInfoDto.getDeviceName());
            UtilsKt.header(defaultRequestBuilder, "X-Platform-Version", deviceInfoDto.getPlatformVersion());
            UtilsKt.header(defaultRequestBuilder, "Device-ID", deviceInfoDto.getDeviceId());
            UtilsKt.header(defaultRequestBuilder, "X-SIM-MCC", deviceInfoDto.getSimMcc());
            UtilsKt.header(defaultRequestBuilder, "X-SIM-MNC", deviceInfoDto.getSimMnc());
            UtilsKt.header(defaultRequestBuilder, "X-Timezone", deviceInfoDto.getTimeZoneId());
        }
        // Connection-Type carries the type string of the transport held in the static CommonUtils
        // field, if one has been stored.
        TransportType transportType = CommonUtils.transportType;
        if (transportType != null) {
            UtilsKt.header(defaultRequestBuilder, "Connection-Type", transportType.getType());
        }
    }
}
