/*
 * Stand-in for the AdMob SDK's interstitial (the ad service is not rebuilt here): a load answers on
 * the main looper and fails for an empty unit id; show() opens the shared full-screen stand-in ad,
 * and closing it calls onAdClosed.
 */
package com.google.android.gms.ads;

import android.content.Context;

import standin.StandInAds;

public class InterstitialAd {
	private final Context context;
	private String adUnitId;
	private AdListener adListener;
	private boolean loaded = false;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/**
	 * Any non-empty unit id loads here with no fetch; AdMob's load can also fail with no fill or a
	 * network error.
	 */
	public void loadAd(AdRequest request) {
		StandInAds.answerLoad("AdMob", "interstitial", adUnitId, new Runnable() {
			public void run() {
				loaded = true;
				adListener.onAdLoaded();
			}
		}, new Runnable() {
			public void run() {
				adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded)
			return;
		loaded = false;
		StandInAds.showFullScreen(context, "AdMob", "interstitial", StandInAds.ADMOB_COLOR,
				new Runnable() {
					public void run() {
						adListener.onAdClosed();
					}
				});
	}
}
