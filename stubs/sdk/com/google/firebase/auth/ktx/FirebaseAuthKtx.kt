// Stand-in for the Kotlin extension of Firebase Authentication (firebase-auth-ktx, not served here).
package com.google.firebase.auth.ktx

import com.google.firebase.Firebase
import com.google.firebase.auth.FirebaseAuth

val Firebase.auth: FirebaseAuth
    get() = FirebaseAuth.getInstance()
