/*
 * Reduces store price and billing-period strings to display values.
 */
package com.cloud.sophon.android.android.models.views

fun extractCurrencySymbolAndPrice(formattedPrice: String): String {
    val regex = """([A-Za-z]{3})?([^\d.,\sA-Za-z]+)?\s*([\d.,]+)""".toRegex()
    val matchResult = regex.find(formattedPrice)

    return if (matchResult != null) {
        // 提取货币符号或货币代码和价格
        val currencySymbol = matchResult.groups[2]?.value ?: ""
        val price = matchResult.groups[3]?.value ?: ""
        "$currencySymbol$price"
    } else {
        // 如果无法匹配，返回原始字符串
        formattedPrice
    }
}

fun parseBillingPeriodNum(period: String): Int {
    // Keeps the middle, so "P3M" gives 3; a non-number gives 1.
    return period.substring(1, period.length - 1).toIntOrNull() ?: 1
}
