/*
 * Maps each search engine to a URL prefix that ends at its query parameter's equals sign, so
 * search text goes straight after it.
 */
package com.cloud.sophon.android.android.models.enums

enum class BrowserSearchEngine(val searchEngine: String) {
    GOOGLE("https://www.google.com/search?q="),
    BING("https://www.bing.com/search?q="),
    YAHOO("https://search.yahoo.com/search?p="),
    BAIDU("https://www.baidu.com/s?wd="),
    SOGOU("https://www.sogou.com/web?query="),
    YANDEX("https://yandex.com/search/?text="),
    DUCKDUCKGO("https://duckduckgo.com/?q=")
}
