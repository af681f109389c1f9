// Stand-in for AppLovin MAX (com.applovin:applovin-sdk), which is not served here:
// the view that a native ad is drawn into: the binder's layout, inflated, with no ad in it.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {
    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        LayoutInflater.from(context).inflate(binder.layoutResourceId, this, true);
    }

    public void onResume() {
    }
}
