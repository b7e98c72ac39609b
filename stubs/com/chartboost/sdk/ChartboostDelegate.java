/*
 * Stand-in for the Chartboost SDK's delegate (the ad service is not rebuilt here): the callbacks
 * that the stand-in Chartboost makes, which a host overrides.
 */
package com.chartboost.sdk;

public abstract class ChartboostDelegate {
	public void didCacheInterstitial(String location) {
	}

	public void didDismissInterstitial(String location) {
	}

	public void didCompleteRewardedVideo(String location) {
	}
}
