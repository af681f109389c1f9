// Stand-in for Firebase Analytics' Kotlin parameter builder (com.google.firebase:firebase-analytics-ktx),
// which is not served here: collects an event's parameters into a Bundle.
package com.google.firebase.analytics

import android.os.Bundle

class ParametersBuilder {
    val bundle = Bundle()

    fun param(key: String, value: String) {
        bundle.putString(key, value)
    }
}
