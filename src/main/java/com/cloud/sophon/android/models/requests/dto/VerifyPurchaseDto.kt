/*
 * Turns a finished Play Store purchase into a signed OrderCallBackRequest. The current time, as an
 * ISO-8601 string, fills the timestamp field and also serves as the HMAC key. Selected fields are
 * joined in key order and hashed with HMAC-SHA256. The hex of that HMAC is then hashed with MD5,
 * and that digest becomes signedPayload on a copy of the request.
 */
package com.cloud.sophon.android.models.requests.dto

import app.download.PaymentHelper
import com.cloud.sophon.android.models.enums.ServerOrderStatusType
import com.cloud.sophon.android.models.enums.ServerPayStatusType
import com.cloud.sophon.android.models.enums.ServerPlatformType
import com.cloud.sophon.android.models.requests.OrderCallBackRequest
import java.security.NoSuchAlgorithmException
import kotlinx.datetime.Instant
import logging.AppLogger
import okio.Buffer
import okio.ByteString.Companion.encodeUtf8
import okio.HashingSource
import signing.AdConfig2

data class VerifyPurchaseDto(
    val orderId: String,
    val transactionId: String,
    val transactionTime: Long,
    val quantity: Int,
    val payStatus: ServerPayStatusType,
    val orderStatus: ServerOrderStatusType,
    val extraInfo: String? = null
) {
     @Throws(NoSuchAlgorithmException::class)
     fun toOrderCallBackRequest(): OrderCallBackRequest {

         // The pay method always comes from PLAYSTORE, whatever this DTO holds.
         val payMethod =
             PaymentHelper.toPayMethodType(ServerPlatformType.PLAYSTORE)
        // 1.获取当前时间的Unix时间戳（秒）
        val time = System.currentTimeMillis() / 1000

        // 2.将时间戳转换为 ISO-8601 字符串
         val secretKey = try {
             "${
                 Instant.fromEpochSeconds(time)
             }"
         } catch (e: Exception) {
             ""
         }

        // Both null and empty extraInfo are sent as null.
        val dto =
            if (extraInfo.isNullOrEmpty()) null else extraInfo

        // 3.组装请求对象
        val body = OrderCallBackRequest(
            order = OrderCallBackRequest.Order(
                extraInfo = dto,
                orderId = orderId,
                payMethod = payMethod.type,
                payStatus = payStatus.status,
                platform = ServerPlatformType.PLAYSTORE.type,
                quantity = quantity,
                status = orderStatus.status,
                transactionAt = try {
                    // transactionTime is read as epoch milliseconds, whereas time above is in
                    // seconds.
                    Instant.fromEpochMilliseconds(transactionTime)
                        .toString()
                } catch (e: Exception) {
                    ""
                },
                transactionId = transactionId
            ),
            signedPayload = "",
            timestamp = secretKey
        )

        // 3.生成签名
        val keyValue = AdConfig2.toSignatureValue(secretKey)
        AppLogger.i("generateSignature secretKey = $secretKey / $keyValue")
        // body.timestamp was set from secretKey, so this value and keyValue start from the same
        // string.
        val timestampValue = AdConfig2.toSignatureValue(body.timestamp)
        AppLogger.i("generateSignature timestamp = ${body.timestamp} / $timestampValue")
        // Sorting by the text before '=' gives key, order.orderId, order.payMethod,
        // order.payStatus, order.platform, order.status, timestamp; quantity, transactionId,
        // transactionAt and extraInfo are left out.
        val dataToSign = listOf(
            "timestamp=$timestampValue",
            "order.orderId=${body.order.orderId}",
            "order.platform=${body.order.platform}",
            "order.payMethod=${body.order.payMethod}",
            "order.payStatus=${body.order.payStatus}",
            "order.status=${body.order.status}",
            "key=$keyValue"
        ).sortedBy { it.substringBefore('=') }.joinToString("&")
        AppLogger.i("generateSignature dataToSign = $dataToSign")

        // 先以密钥做 HmacSHA256，再对其十六进制结果做 MD5
        val hmacSource = HashingSource.hmacSha256(Buffer().writeUtf8(dataToSign), secretKey.encodeUtf8())
        // HashingSource updates its hash only as bytes are read, so it is drained into a discarded
        // buffer until read returns -1.
        while (hmacSource.read(Buffer(), 8192L) != -1L) {
        }
        val hmacSha256Hex = hmacSource.hash.hex()
        AppLogger.i("generateSignature hmacSha256Hex = $hmacSha256Hex")
        // MD5 runs over the 64-character hex text of the HMAC, not its raw bytes.
        val md5Source = HashingSource.md5(Buffer().writeUtf8(hmacSha256Hex))
        while (md5Source.read(Buffer(), 8192L) != -1L) {
        }
        val finalSignature = md5Source.hash.hex()
        AppLogger.i("generateSignature finalSignature = $finalSignature")

        // copy keeps every other field and replaces the empty signedPayload with the 32-character
        // hex digest.
        return body.copy(
            signedPayload = finalSignature
        )
    }
}
