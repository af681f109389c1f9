/*
 * Handles completion of a Firebase sign-in task for the login-select screen. A successful task
 * passes auth's current user, possibly null, to onSuccess. A failed task becomes a SignUpFailure
 * intent on the activity's view model, carrying the exception and its message.
 */
package app.loginselect

import com.cloud.sophon.android.android.activities.loginall.loginselect.LoginSelectActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseUser

class FirebaseLoginListener(private val auth: FirebaseAuth,
                            private val onSuccess: (FirebaseUser?)->Unit,
                            private val activity: LoginSelectActivity,
                            private val mode: Int) : OnCompleteListener<AuthResult>
{
    override fun onComplete(task: Task<AuthResult>) {
        // The user is read from auth when the task completes, not taken from the task's
        // AuthResult.
        if(task.isSuccessful) onSuccess(auth.currentUser)
        else {
            // Either branch sends the same SignUpFailure, so mode and the exception type do not
            // change the outcome.
            if(mode != 0 && task.exception is FirebaseAuthInvalidCredentialsException)
                activity.viewModel.handleIntent(SignUpFailure(task.exception?.message, task.exception))
            else activity.viewModel.handleIntent(SignUpFailure(task.exception?.message, task.exception))
        }
    }
}
