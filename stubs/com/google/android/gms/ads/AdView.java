/*
 * Stand-in for the AdMob SDK's banner view (the ad service is not rebuilt here): a load answers on
 * the main looper, fails for an empty unit id, and on success shows a solid banner with "AdMob".
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import standin.StandInAds;

public class AdView extends FrameLayout {
	private String adUnitId;
	private AdListener adListener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/**
	 * Any non-empty unit id loads here; AdMob fetches the ad and can fail with no fill.
	 */
	public void loadAd(AdRequest request) {
		StandInAds.answerLoad("AdMob", "banner", adUnitId, new Runnable() {
			public void run() {
				removeAllViews();
				addView(StandInAds.banner(getContext(), "AdMob", StandInAds.ADMOB_COLOR));
				adListener.onAdLoaded();
			}
		}, new Runnable() {
			public void run() {
				adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
			}
		});
	}
}
