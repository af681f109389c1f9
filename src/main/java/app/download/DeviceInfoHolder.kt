package app.download

/** The device info that the request headers carry, under the name the startup task sets it by: see PaymentHelper. */
typealias DeviceInfoHolder = PaymentHelper
