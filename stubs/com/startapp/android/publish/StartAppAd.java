/*
 * Stand-in for the StartApp SDK's interstitial (the ad service is not rebuilt here): a load answers
 * on the main looper and fails when the SDK was started with an empty app id; showAd opens the
 * shared full-screen stand-in ad, and closing it calls adHidden.
 */
package com.startapp.android.publish;

import android.content.Context;

import standin.StandInAds;

public class StartAppAd {
	private final Context context;
	private boolean ready = false;

	public StartAppAd(Context context) {
		this.context = context;
	}

	/**
	 * Any non-empty app id loads here with no fetch; StartApp's loadAd fetches and can fail for
	 * lack of fill.
	 */
	public void loadAd(final AdEventListener listener) {
		StandInAds.answerLoad("StartApp", "interstitial", StartAppSDK.appId, new Runnable() {
			public void run() {
				ready = true;
				listener.onReceiveAd();
			}
		}, new Runnable() {
			public void run() {
				listener.onFailedToReceiveAd();
			}
		});
	}

	public boolean isReady() {
		return ready;
	}

	public void showAd(final AdDisplayListener listener) {
		if (!ready)
			return;
		ready = false;
		StandInAds.showFullScreen(context, "StartApp", "interstitial", StandInAds.STARTAPP_COLOR,
				new Runnable() {
					public void run() {
						listener.adHidden();
					}
				});
	}
}
