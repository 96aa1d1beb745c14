/*
 * Provides one shared listener for Mobile Ads initialization that ignores the reported status, for
 * callers that need no completion handling.
 */
package com.mivovel.kheteasen.activity;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class EmptyCallback implements OnInitializationCompleteListener
{
    public static final EmptyCallback INSTANCE;
    
    static {
        INSTANCE = new EmptyCallback();
    }
    
    @Override
    public final void onInitializationComplete(final InitializationStatus status) {
    }
}
