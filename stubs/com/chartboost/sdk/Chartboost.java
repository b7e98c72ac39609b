/*
 * Stand-in for the Chartboost SDK (the ad service is not rebuilt here): caching answers on the main
 * looper, fails when it was started with an empty app id, and reports a cached interstitial to the
 * delegate; a shown ad is the shared full-screen stand-in ad, and closing it reports the dismissal or
 * the completed video.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

import standin.StandInAds;

public class Chartboost {
	private static Activity activity;
	private static String appId;
	private static ChartboostDelegate delegate;
	private static final Set<String> interstitials = new HashSet<>();
	private static final Set<String> rewardedVideos = new HashSet<>();

	/**
	 * The appSignature argument is ignored in this stub, and only an empty or null app id fails
	 * loads; Chartboost needs both id and signature to start.
	 */
	public static void startWithAppId(Activity activity, String appId, String appSignature) {
		Chartboost.activity = activity;
		Chartboost.appId = appId;
		Log.i("Chartboost", "started for app " + appId);
	}

	public static void setDelegate(ChartboostDelegate delegate) {
		Chartboost.delegate = delegate;
	}

	public static void cacheInterstitial(final String location) {
		StandInAds.answerLoad("Chartboost", "interstitial at " + location, appId, new Runnable() {
			public void run() {
				interstitials.add(location);
				if (delegate != null)
					delegate.didCacheInterstitial(location);
			}
		}, null);
	}

	public static void showInterstitial(final String location) {
		if (!interstitials.remove(location)) {
			Log.i("Chartboost", "no interstitial cached at " + location);
			return;
		}
		StandInAds.showFullScreen(activity, "Chartboost", "interstitial at " + location,
				StandInAds.CHARTBOOST_COLOR, new Runnable() {
					public void run() {
						if (delegate != null)
							delegate.didDismissInterstitial(location);
					}
				});
	}

	public static void cacheRewardedVideo(final String location) {
		StandInAds.answerLoad("Chartboost", "rewarded video at " + location, appId, new Runnable() {
			public void run() {
				rewardedVideos.add(location);
			}
		}, null);
	}

	public static boolean hasRewardedVideo(String location) {
		return rewardedVideos.contains(location);
	}

	public static void showRewardedVideo(final String location) {
		if (!rewardedVideos.remove(location))
			return;
		StandInAds.showFullScreen(activity, "Chartboost", "rewarded video at " + location,
				StandInAds.CHARTBOOST_COLOR, new Runnable() {
					public void run() {
						if (delegate != null)
							delegate.didCompleteRewardedVideo(location);
					}
				});
	}
}
