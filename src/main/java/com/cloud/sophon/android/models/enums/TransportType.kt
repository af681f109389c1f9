/*
 * Network transport kinds, each with a label that fromType matches against.
 * getSupportedTransportTypes returns every constant.
 */
package com.cloud.sophon.android.models.enums

/**
 * 网络传输类型枚举
 */
enum class TransportType(val type: String) {
    NONE("None"),
    CELLULAR("Cellular"),
    CELLULAR_5G("5G"),
    CELLULAR_4G("4G"),
    CELLULAR_3G("3G"),
    CELLULAR_2G("2G"),
    WIFI("Wi-Fi"),
    BLUETOOTH("Bluetooth"),
    ETHERNET("Ethernet"),
    VPN("VPN"),
    WIFI_AWARE("Wi-Fi Aware"),
    LOWPAN("LoWPAN"),
    TEST("Test"),
    USB("USB"),
    THREAD("Thread"),
    SATELLITE("Satellite"),
    UNKNOWN("Unknown");

    /**
     * Matching is exact and case-sensitive: "Wi-Fi" gives WIFI, while "wifi" gives UNKNOWN. The
     * supported list includes NONE, TEST and UNKNOWN, in declaration order.
     */
    companion object {
        /**
         * 根据网络类型描述确定传输类型
         *
         * @param type 网络类型描述
         * @return 对应的TransportType枚举值，找不到则返回 UNKNOWN
         */
        fun fromType(type: String): TransportType =
            values().find { it.type == type } ?: UNKNOWN

        /**
         * 获取支持的传输类型列表
         *
         * @return 所有声明的传输类型列表
         */
        fun getSupportedTransportTypes(): List<TransportType> = values().toList()
    }
}
