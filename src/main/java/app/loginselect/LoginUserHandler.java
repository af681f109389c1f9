/*
 * Callback that takes a FirebaseUser and forwards it to the activity's view model as a sign-up
 * intent; kind chooses which intent is sent.
 */
package app.loginselect;

import com.cloud.sophon.android.android.activities.loginall.loginselect.LoginSelectActivity;
import com.google.firebase.auth.FirebaseUser;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LoginUserHandler implements Function1 {
    public final LoginSelectActivity activity;
    public final int kind;

    public LoginUserHandler(LoginSelectActivity loginSelectActivity, int kind) {
        this.kind = kind;
        this.activity = loginSelectActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kinds 0 and 1 both send the Google sign-up intent; any other kind sends the Facebook
        // one. A non-null argument that is not a FirebaseUser fails the cast with
        // ClassCastException.
        switch (this.kind) {
            case 0:
                this.activity.getViewModel().handleIntent(new GoogleSignUpFromFileBaseCallback((FirebaseUser) obj));
                return Unit.INSTANCE;
            case 1:
                this.activity.getViewModel().handleIntent(new GoogleSignUpFromFileBaseCallback((FirebaseUser) obj));
                return Unit.INSTANCE;
            default:
                this.activity.getViewModel().handleIntent(new FaceBookSignUpFromFileBaseCallback((FirebaseUser) obj));
                return Unit.INSTANCE;
        }
    }
}
