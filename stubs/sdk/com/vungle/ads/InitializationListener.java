// Stand-in for the Vungle (Liftoff) SDK (com.vungle:vungle-ads), which is not served here:
// told how initialising went.
package com.vungle.ads;

public interface InitializationListener {
    void onSuccess();

    void onError(VungleError error);
}
