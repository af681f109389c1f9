// Stand-in for Firebase Authentication's sign-in result (firebase-auth is not served here); the signed-in user is
// FirebaseAuth.currentUser.
package com.google.firebase.auth

class AuthResult internal constructor()
