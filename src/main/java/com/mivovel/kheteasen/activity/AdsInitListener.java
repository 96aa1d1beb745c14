package com.mivovel.kheteasen.activity;

import b.c.b.a.a.w.b_2;
import b.c.b.a.a.w.c_2;

/**
 * Stateless callback shared as a single instance; the initialisation status it receives is
 * ignored.
 */
public final class AdsInitListener implements c_2 {
  public static final AdsInitListener INSTANCE;

  @Override
  public final void a(final b_2 it) {
    // nothing to do when the callback arrives
  }

  static {
    INSTANCE = new AdsInitListener();
  }
}
