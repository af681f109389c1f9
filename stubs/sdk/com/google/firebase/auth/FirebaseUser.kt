// Stand-in for Firebase Authentication's signed-in user (firebase-auth is not served here). Its ID token is the
// account's e-mail, as FirebaseAuth.kt describes.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseUser internal constructor(private val email: String) {

    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> = Tasks.forResult(GetTokenResult(email))
}
