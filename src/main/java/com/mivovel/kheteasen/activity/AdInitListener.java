/*
 * A shared, stateless listener for the Mobile Ads initialization callback that ignores the
 * reported status, exposed as INSTANCE.
 */
package com.mivovel.kheteasen.activity;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdInitListener implements OnInitializationCompleteListener {
  public static final AdInitListener INSTANCE = new AdInitListener();

  AdInitListener() {
  }

  @Override
  public final void onInitializationComplete(InitializationStatus it) {
  }
}
