/*
 * Single-argument function object whose transformId picks one fixed conversion of its input. The
 * choices are text casing, a float scale, passing request or URL builders to helper functions,
 * rendering XML event text, a preference helper call, or invoking a string callback. Each branch
 * casts value to the type it needs, so a wrong type throws ClassCastException.
 */
package app.ui

import android.webkit.WebView
import androidx.work.impl.utils.PreferenceUtils
import io.ktor.client.request.BuildersJvmKt
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.HttpRequestKt
import io.ktor.http.URLBuilder
import java.util.Locale
import unnamed.concatThreeStrings
import xml.XmlEvent

/** 按 transformId 选择的单参数转换函数。 */
class ValueMapper(val transformId: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any {
        return when (transformId) {
            0 -> {
                val s = value as String
                // 首字母大写，其余小写
                val txt = s.lowercase(Locale.ROOT)
                // For example, "hELLO wORLD" gives "Hello world"; an empty string skips this and
                // is returned empty.
                if (txt.isNotEmpty()) {
                    txt[0].toString().uppercase(Locale.ROOT) + txt.substring(1)
                } else txt
            }

            // Scales by 0.33, so 3.0f gives about 0.99f.
            1 -> (value as Float) * 0.33f

            // Ids 2 to 17 pass the builder to the BuildersJvmKt function of that branch and return
            // its result.
            2 -> BuildersJvmKt.n(value as HttpRequestBuilder)

            3 -> BuildersJvmKt.m(value as HttpRequestBuilder)

            4 -> BuildersJvmKt.d(value as HttpRequestBuilder)

            5 -> BuildersJvmKt.a(value as HttpRequestBuilder)

            6 -> BuildersJvmKt.p(value as HttpRequestBuilder)

            7 -> BuildersJvmKt.g(value as HttpRequestBuilder)

            8 -> BuildersJvmKt.i(value as HttpRequestBuilder)

            9 -> BuildersJvmKt.o(value as HttpRequestBuilder)

            10 -> BuildersJvmKt.l(value as HttpRequestBuilder)

            11 -> BuildersJvmKt.h(value as HttpRequestBuilder)

            12 -> BuildersJvmKt.f(value as HttpRequestBuilder)

            13 -> BuildersJvmKt.k(value as HttpRequestBuilder)

            14 -> BuildersJvmKt.c(value as HttpRequestBuilder)

            15 -> BuildersJvmKt.e(value as HttpRequestBuilder)

            16 -> BuildersJvmKt.j(value as HttpRequestBuilder)

            17 -> BuildersJvmKt.b(value as HttpRequestBuilder)

            // Ids 18 and 19 do the same with a URLBuilder and HttpRequestKt.
            18 -> HttpRequestKt.b(value as URLBuilder)

            19 -> HttpRequestKt.a(value as URLBuilder)

            20 -> {
                val evt = value as XmlEvent
                // 序号为 3 的事件文本包裹为 XML 注释
                when (evt.eventType.ordinal) {
                    3 -> concatThreeStrings("<!--", evt.text, "-->")
                    else -> evt.text
                }
            }

            21 -> {
                val evt = value as XmlEvent
                // 序号为 3 的事件文本包裹为 XML 注释
                when (evt.eventType.ordinal) {
                    3 -> concatThreeStrings("<!--", evt.text, "-->")
                    else -> evt.text
                }
            }

            // Id 22 passes a Long to PreferenceUtils.a and returns its result.
            22 -> PreferenceUtils.a(value as Long)
            // Id 23 ignores its input.
            23 -> Unit
            // Calls the input with the name "BrowserHistoryEntity" and returns Unit.
            24 -> {
                (value as Function1<String, Unit>).invoke("BrowserHistoryEntity")
                Unit
            }
            else -> {
                (value as Function1<String, Unit>).invoke("BrowserHistoryEntity")
                Unit
            }
        }
    }
}
