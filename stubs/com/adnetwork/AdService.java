// Stand-in for an ad network's SDK: no network, no ads. It only keeps what would be shown.
package com.adnetwork;

public class AdService {

    private boolean mBannerShown;
    private boolean mInterstitialLoaded;
    private int mInterstitialsShown;

    public void showBanner() {
        mBannerShown = true;
    }

    public void hideBanner() {
        mBannerShown = false;
    }

    public boolean isBannerShown() {
        return mBannerShown;
    }

    public void loadInterstitial() {
        mInterstitialLoaded = true;
    }

    /** Shows the loaded interstitial, if any; each one is shown once. */
    public void showInterstitial() {
        if (mInterstitialLoaded) {
            mInterstitialLoaded = false;
            mInterstitialsShown++;
        }
    }

    public int getInterstitialsShown() {
        return mInterstitialsShown;
    }
}
