/*
 * Stand-in for the AdMob SDK's ad listener (the ad service is not rebuilt here): the callbacks the
 * stand-in AdView and InterstitialAd make.
 */
package com.google.android.gms.ads;

/**
 * Only three callbacks here; AdMob's AdListener also has onAdOpened, which this stub lacks.
 */
public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdClosed() {
	}
}
