/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad is fetched or shown. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A banner's place, shown as a plain grey strip. */
public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFBDBDBD);
    }

    /**
     * Does nothing here, unlike the SDK, which requests a banner.
     */
    public void loadAd(AdRequest request) {
    }
}
