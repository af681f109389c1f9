/*
 * Two-method callback receiving either an error object or a result object.
 */
package app.credentials;

public interface CredentialCallback {
    void onError(Object o);

    void onResult(Object obj);
}
