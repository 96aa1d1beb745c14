package com.shared.ads.state;

/**
 * Whether the next interstitial that loads may show; the reader clears it once one has shown.
 */
public final class AdState {
    /**
     * This is static, so one value is shared by every screen for the life of the process. It
     * starts true.
     */
    public static boolean adShown = true;
}
