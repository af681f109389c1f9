/*
 * Exception that carries an integer error code; both constructors reject a null or empty message
 * through Preconditions.checkNotEmpty, and the constructor taking a cause always sets the code to
 * 13.
 */
package app.errors;

import com.google.android.gms.common.internal.Preconditions;

public final class ErrorCodeException extends Exception {
    public final int errorCode;

    public ErrorCodeException(String str, int i) {
        super(Preconditions.checkNotEmpty(str, "Provided message must not be empty."));
        this.errorCode = i;
    }

    public ErrorCodeException(String str, Exception exc) {
        super(Preconditions.checkNotEmpty(str, "Provided message must not be empty."), exc);
        this.errorCode = 13;
    }
}
