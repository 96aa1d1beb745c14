/*
 * Stateless Google Mobile Ads initialization listener whose completion callback ignores the status
 * it gets; one shared INSTANCE is built in the static initializer.
 */
package com.mivovel.kheteasen.activity;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdsInitListener implements OnInitializationCompleteListener {
  public static final AdsInitListener INSTANCE;

  @Override
  public final void onInitializationComplete(final InitializationStatus it) {
    // nothing to do when the callback arrives
  }

  static {
    INSTANCE = new AdsInitListener();
  }
}
