/*
 * Keeps the interstitial providers built from the fetched config and picks one to show.
 * initInterstitial does its work once, and only after AdUtils has the config. The show paths pick
 * the first ready provider, optionally limited to one type, post the show to the UI thread and
 * record the show time in AdUtils for the slot cooldown. Delayed shows use a one-shot
 * CountDownTimer started on the UI thread.
 */
package com.ixvavia.uutadsdk.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.util.Log;

import com.chartboost.sdk.ChartboostDelegate;
import com.ixvavia.uutadsdk.config.AdConfigs;
import com.ixvavia.uutadsdk.config.AdProviderConfig;
import com.ixvavia.uutadsdk.config.AdProviderConfigType;
import com.ixvavia.uutadsdk.providers.AdProvider;

import java.util.ArrayList;
import java.util.List;

public class InterstitialAdUtils {
	
	private AdConfigs adConfigs;
	/**
	 * Counts showWithInterval calls; an interval of 3 shows on the 3rd, 6th, 9th call and so on.
	 */
	private int adShowCount = 0;
	private boolean inited = false;
	private List<AdProvider> providers = new ArrayList<>();
	private Activity activity;
	private ChartboostDelegate _delegate;
	
	public InterstitialAdUtils(Activity activity,ChartboostDelegate delegate) {
		this.activity = activity;
		_delegate = delegate;
	}
	
	public void showWithInterval () {
		adShowCount++;
		// adConfigs is set only by initInterstitial, so this and showAfterNewRequest need
		// initialization to have run.
		int interval = adConfigs.getInterstitialShowInterval();
		if(adShowCount % interval == 0) {
			showInterstitial();
		}
	}
	
	public void showImmediately () {
		showInterstitial();
	}
	
	public void showAfterNewRequest () {
		if(adConfigs.isAdOn()) {
			// Uses only the first provider in config order.
			providers.get(0).showInterstitialAfterNewRequest();
		}
	}
	
	public void showAfterDelay (final int delay) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// Interval equal to delay makes onFinish fire once after delay ms; started on the
				// UI thread so the timer has a Looper.
				CountDownTimer cdt = new CountDownTimer(delay, delay) {
				    public void onTick(long millisUntilFinished) {
				   
				    }
				    public void onFinish() {
				    	showInterstitial();
				    }
				};
				cdt.start();
			}
		});
	}
	
	/**
	 * Result ranges from mindelay to maxdelay - 1; for 1000 and 3000 that is 1000..2999 ms.
	 */
	public void showAfterRandomDelay (int mindelay, int maxdelay) {
		int random = (int)(Math.random() * (maxdelay - mindelay)) + mindelay;
		Log.i("zglog", "random is " + random);
		showAfterDelay(random);
	}
	
	public void initInterstitial(){
		// Returning before inited is set lets the AdUtils poller call again once the config has
		// arrived.
		if (!AdUtils.shared().isNetRequestFinished())
			return;
		if (inited)
			return;
		inited = true;
		
		adConfigs = AdUtils.shared().getAdConfigs();
		if (adConfigs.canInterstitialShow()) {
			createProviders();
			initInterstitals();
		}
	}
	
	public void showInterstitialByAdType(AdProviderConfigType adType) {
		// Only a ready provider of the requested type is chosen; if none is ready, any ready
		// provider is used instead.
		if (adType!=null) {
			for (final AdProvider provider : providers) {
				if (provider.getConfig().getType()==adType && provider.isInterstitialReadyToShow()) {
				activity.runOnUiThread(new Runnable() {
					public void run() {
						// The timestamp is taken on the UI thread just before the show, and
						// checkUpShowTime counts the cooldown from it.
						AdUtils.setCureentTime(System.currentTimeMillis());
						provider.showInterstitial();
					}
				});
				return;
				}
			}
			showInterstitial();
		}else {
			showInterstitial();
		}
	}
	
	private void showInterstitial() {
		for (final AdProvider provider : providers) {
			if (provider.isInterstitialReadyToShow()) {
				activity.runOnUiThread(new Runnable() {
					public void run() {
						AdUtils.setCureentTime(System.currentTimeMillis());
						provider.showInterstitial();

					}
				});
				break;
			}
		}
		
	}
	
	public void setChartboostState(boolean state){
		for (final AdProvider provider : providers) {
			// Only the first Chartboost provider in the list is updated.
			if (provider.getConfig().getType()== AdProviderConfigType.CHARTBOOST) {
				provider.setIsLoaded(state);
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
		// The Chartboost delegate from init reaches each provider here.
		List<AdProviderConfig> providerConfigs = adConfigs.interstitialProviderCongfigs();
		for (AdProviderConfig config : providerConfigs) {
			AdProvider provider = AdProvider.providerWithConfig(activity, adConfigs, config,_delegate);
			providers.add(provider);
		}
	}
}
