/*
 * A single stateless listener that DetailActivity passes to MobileAds.initialize; it ignores the
 * status, so nothing waits for ad setup to finish.
 */
package com.mivovel.kheteasen.activity;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class NoOpCallback implements OnInitializationCompleteListener {
    public static final NoOpCallback INSTANCE;

    static {
        NoOpCallback listener = new NoOpCallback();
        INSTANCE = listener;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus status) {

    }
}
