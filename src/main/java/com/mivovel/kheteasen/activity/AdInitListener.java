package com.mivovel.kheteasen.activity;

import b.c.b.a.a.w.b_2;
import b.c.b.a.a.w.c_2;

/**
 * No-op listener for ad initialization. A single shared instance is enough because it holds no
 * state.
 */
public final class AdInitListener implements c_2 {
  public static final AdInitListener INSTANCE = new AdInitListener();

  AdInitListener() {
  }

  @Override
  public final void a(b_2 it) {
  }
}
