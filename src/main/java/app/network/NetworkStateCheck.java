/*
 * Answers whether the device has usable connectivity through a ConnectivityManager supplied at
 * construction, using one of two query styles chosen by an immutable mode value fixed when the
 * object is built.
 */
package app.network;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

public final class NetworkStateCheck implements NetworkState {
    public final ConnectivityManager connectivityManager;
    public final int mode;
    public NetworkStateCheck(ConnectivityManager connectivityManager,int mode) {
        this.mode = mode;
        this.connectivityManager = connectivityManager;
    }

    // Mode 0 uses the legacy NetworkInfo API; any other mode checks the active network's capabilities.
    @Override
    public boolean isOnline() {
        switch (mode)
        {
            case 0:
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                // A null NetworkInfo means no active network and yields false; a network still
                // connecting already counts as online here.
                return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
            default:
                Network network = connectivityManager.getActiveNetwork();
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                // Only the internet capability is tested, not validation, so a connected network
                // that cannot yet reach anything still reports online; null capabilities yield
                // false.
                return capabilities != null &&
                        capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }

    }
}
