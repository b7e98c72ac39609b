/*
 * Wraps StartApp. The constructor initialises the SDK with the config's getDevelopId and getAppId.
 * The banner is a StartApp Banner added to the host's layout. The interstitial is a StartAppAd
 * that is loaded at init and again each time a shown ad is hidden.
 */
package com.ixvavia.uutadsdk.providers;

import android.app.Activity;
import android.util.Log;
import android.widget.LinearLayout;

import com.ixvavia.uutadsdk.config.AdConfigs;
import com.ixvavia.uutadsdk.config.StartAppProviderConfig;
import com.startapp.android.publish.AdDisplayListener;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.banner.Banner;

public class StartAppProvider extends AdProvider {
	private StartAppAd startAppAd;

	public StartAppProvider(Activity activity, AdConfigs adConfigs, StartAppProviderConfig config) {
		super(activity, adConfigs, config);
		// This runs for every StartAppProvider that is built, even when both switches are off.
		StartAppSDK.init(activity, config.getDevelopId(), config.getAppId());
	}

	@Override
	public void initBanner(Activity activity, LinearLayout layout) {
		if (!adConfigs.isBannerOn())
			return;
		Banner banner = new Banner(activity);
		// Added and kept as bannerView before loading, the same order as AdmobProvider.
		layout.addView(banner);
		bannerView = banner;
		banner.loadAd(new AdEventListener() {
			public void onReceiveAd() {
				bannerLoaded = true;
			}

			public void onFailedToReceiveAd() {
				Log.i("zglog", "startapp banner failed to load");
			}
		});
	}

	@Override
	public void initInterstitial() {
		if (!adConfigs.isInterstitialOn())
			return;
		startAppAd = new StartAppAd(activity);
		loadInterstitial();
	}

	@Override
	protected void loadInterstitial() {
		// A new listener is made for each load. Every successful load goes through
		// interstitialLoaded, so a pending new-request show happens here.
		startAppAd.loadAd(new AdEventListener() {
			public void onReceiveAd() {
				interstitialLoaded();
			}

			public void onFailedToReceiveAd() {
				Log.i("zglog", "startapp interstitial failed to load");
			}
		});
	}

	@Override
	public boolean isInterstitialReadyToShow() {
		// Readiness comes from StartAppAd itself; startAppAd is null when ion was off.
		return startAppAd != null && startAppAd.isReady();
	}

	@Override
	public void showInterstitial() {
		startAppAd.showAd(new AdDisplayListener() {
			// Loads the next ad once the shown one is hidden.
			public void adHidden() {
				loadInterstitial();
			}
		});
	}
}
