/*
 * Wraps AdMob. The banner is an AdView that is added to the host's layout and loaded at once. The
 * interstitial is an InterstitialAd that is loaded at init and reloaded every time the user closes
 * one. Each is skipped when its config switch is off, which leaves its field unset.
 */
package com.ixvavia.uutadsdk.providers;

import android.app.Activity;
import android.util.Log;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ixvavia.uutadsdk.config.AdConfigs;
import com.ixvavia.uutadsdk.config.AdmobProviderConfig;

public class AdmobProvider extends AdProvider {
	private AdmobProviderConfig admobConfig;
	private InterstitialAd interstitial;

	public AdmobProvider(Activity activity, AdConfigs adConfigs, AdmobProviderConfig config) {
		super(activity, adConfigs, config);
		admobConfig = config;
	}

	@Override
	public void initBanner(Activity activity, LinearLayout layout) {
		if (!adConfigs.isBannerOn())
			return;
		AdView adView = new AdView(activity);
		adView.setAdUnitId(admobConfig.getBannerId());
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// Marks the banner ready; showBanner and hideBanner decide its visibility.
				bannerLoaded = true;
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				// A failure is only logged and nothing retries, so the banner stays not ready.
				Log.i("zglog", "admob banner failed to load: " + errorCode);
			}
		});
		// Added to the layout before loading, so bannerView is already in the hierarchy when
		// showBanner runs.
		layout.addView(adView);
		bannerView = adView;
		adView.loadAd(new AdRequest.Builder().build());
	}

	@Override
	public void initInterstitial() {
		if (!adConfigs.isInterstitialOn())
			return;
		interstitial = new InterstitialAd(activity);
		interstitial.setAdUnitId(admobConfig.getInterstitialId());
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				interstitialLoaded();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				Log.i("zglog", "admob interstitial failed to load: " + errorCode);
			}

			@Override
			public void onAdClosed() {
				// Requests the next interstitial as soon as the shown one closes, so one is ready
				// for the following show.
				loadInterstitial();
			}
		});
		loadInterstitial();
	}

	@Override
	protected void loadInterstitial() {
		interstitial.loadAd(new AdRequest.Builder().build());
	}

	@Override
	public boolean isInterstitialReadyToShow() {
		// interstitial is null when ion was off, so this answers false instead of throwing.
		return interstitial != null && interstitial.isLoaded();
	}

	@Override
	public void showInterstitial() {
		interstitial.show();
	}
}
