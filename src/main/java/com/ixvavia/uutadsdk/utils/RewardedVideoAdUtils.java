/*
 * Shows a rewarded video from the first provider whose video is ready. initRearededVideo does its
 * work once, and only after AdUtils has the config. It builds its own provider objects from the
 * interstitial provider configs, under the same canInterstitialShow gate, and sets them up through
 * initInterstitial.
 */
package com.ixvavia.uutadsdk.utils;

import android.app.Activity;

import com.chartboost.sdk.ChartboostDelegate;
import com.ixvavia.uutadsdk.config.AdConfigs;
import com.ixvavia.uutadsdk.config.AdProviderConfig;
import com.ixvavia.uutadsdk.providers.AdProvider;

import java.util.ArrayList;
import java.util.List;

public class RewardedVideoAdUtils {

	private AdConfigs adConfigs;
	private boolean inited = false;
	private List<AdProvider> providers = new ArrayList<>();
	private Activity activity;
	private ChartboostDelegate _delegate;
	
	public RewardedVideoAdUtils(Activity activity,ChartboostDelegate delegate) {
		this.activity = activity;
		_delegate = delegate;
	}
	
	public void showRewardVideo (final int delay) {
        showReworded();
	}
	
	
	public void showAfterRandomDelay (int mindelay, int maxdelay) {
	}
	
	public void initRearededVideo(){
		// Like InterstitialAdUtils, it returns before setting inited, so the AdUtils poller can
		// retry.
		if (!AdUtils.shared().isNetRequestFinished())
			return;
		if (inited)
			return;
		inited = true;
		
		adConfigs = AdUtils.shared().getAdConfigs();
		// The same configs and gate as interstitials decide whether any video providers exist.
		if (adConfigs.canInterstitialShow()) {
			createProviders();
			initInterstitals();
		}
	}
	
	private void showReworded() {
		for (final AdProvider provider : providers) {
			// The first ready provider shows on the UI thread; with none ready, the call does
			// nothing.
			if (provider.isVideoToShow()) {
				activity.runOnUiThread(new Runnable() {
					public void run() {
						provider.showVideo();
					}
				});
				break;
			}
		}
	}
	
	private void initInterstitals() {
		for (final AdProvider provider : providers) {
			provider.initInterstitial();
		}
	}
	
	private void createProviders() {
		List<AdProviderConfig> providerConfigs = adConfigs.interstitialProviderCongfigs();
		for (AdProviderConfig config : providerConfigs) {
			AdProvider provider = AdProvider.providerWithConfig(activity, adConfigs, config,_delegate);
			providers.add(provider);
		}
	}

}
