/*
 * Wraps Chartboost for both interstitials and rewarded videos at the single "Default" location.
 * initInterstitial starts the SDK with the config's app id and signature, installs the host's
 * delegate and caches both kinds of ad. Each interstitial show clears readiness and caches the
 * next one. Each video show immediately caches another video.
 */
package com.ixvavia.uutadsdk.providers;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.ixvavia.uutadsdk.config.AdConfigs;
import com.ixvavia.uutadsdk.config.ChartboostProviderConfig;

/**
 * Chartboost reports caching to the host's delegate, and the host reports it back through
 * AdUtils.chartboostCacheState, which sets isLoaded: that flag is what makes the interstitial ready.
 */
public class ChartboostProvider extends AdProvider {
	private static final String LOCATION = "Default";
	private ChartboostProviderConfig chartboostConfig;
	private ChartboostDelegate delegate;

	public ChartboostProvider(Activity activity, AdConfigs adConfigs,
			ChartboostProviderConfig config, ChartboostDelegate delegate) {
		super(activity, adConfigs, config);
		chartboostConfig = config;
		this.delegate = delegate;
	}

	/**
	 * Caches an interstitial and a rewarded video; RewardedVideoAdUtils calls only this.
	 */
	@Override
	public void initInterstitial() {
		if (!adConfigs.isInterstitialOn())
			return;
		Chartboost.startWithAppId(activity, chartboostConfig.getAppId(),
				chartboostConfig.getAppSignature());
		// Installed before any caching, so the delegate hears about the first cached interstitial.
		Chartboost.setDelegate(delegate);
		loadInterstitial();
		Chartboost.cacheRewardedVideo(LOCATION);
	}

	@Override
	protected void loadInterstitial() {
		Chartboost.cacheInterstitial(LOCATION);
	}

	@Override
	public void setIsLoaded(boolean isLoaded) {
		super.setIsLoaded(isLoaded);
		// A true report counts as the load callback, so a pending showInterstitialAfterNewRequest
		// shows now. A false report only clears readiness.
		if (isLoaded)
			interstitialLoaded();
	}

	@Override
	public boolean isInterstitialReadyToShow() {
		return adConfigs.isInterstitialOn() && isLoaded;
	}

	@Override
	public void showInterstitial() {
		// Cleared before showing, so the ad is not ready again until the host reports the next
		// cache.
		isLoaded = false;
		Chartboost.showInterstitial(LOCATION);
		loadInterstitial();
	}

	@Override
	public boolean isVideoToShow() {
		return adConfigs.isInterstitialOn() && Chartboost.hasRewardedVideo(LOCATION);
	}

	@Override
	public void showVideo() {
		Chartboost.showRewardedVideo(LOCATION);
		// Caches the next video right after showing the current one.
		Chartboost.cacheRewardedVideo(LOCATION);
	}
}
