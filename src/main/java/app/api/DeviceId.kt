package app.api

import app.download.PaymentHelper

/** What the requests tell the backend about this install. */
object DeviceId {
    /** The app version of the device info, empty until it is known. */
    val appVersion: String get() = PaymentHelper.deviceInfo?.appVersion ?: ""
}
