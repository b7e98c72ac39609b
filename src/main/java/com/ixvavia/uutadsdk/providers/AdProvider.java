/*
 * Base for each ad network's wrapper. providerWithConfig picks the subclass from the config's
 * type, and each subclass loads and shows ads through its network's SDK. Subclasses set bannerView
 * and bannerLoaded when their banner arrives, and call interstitialLoaded whenever an interstitial
 * finishes loading. That call lets showInterstitialAfterNewRequest show the fresh ad as soon as it
 * is ready. Banner visibility changes are always posted to the activity's UI thread.
 */
package com.ixvavia.uutadsdk.providers;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.chartboost.sdk.ChartboostDelegate;
import com.ixvavia.uutadsdk.config.AdConfigs;
import com.ixvavia.uutadsdk.config.AdProviderConfig;
import com.ixvavia.uutadsdk.config.AdmobProviderConfig;
import com.ixvavia.uutadsdk.config.ChartboostProviderConfig;
import com.ixvavia.uutadsdk.config.StartAppProviderConfig;
import com.ixvavia.uutadsdk.config.UpsightProviderConfig;

/**
 * 广告提供者基类
 * 
 * Providers honour the bon and ion switches of the AdConfigs they are handed: with bon 0 no banner
 * loads, with ion 0 no interstitial or video.
 */
public abstract class AdProvider {
	protected Activity activity;
	protected AdConfigs adConfigs;
	protected AdProviderConfig config;
	/**
	 * ChartboostProvider's readiness rests on this flag, which is set through setIsLoaded.
	 */
	protected boolean isLoaded = false;
	/**
	 * The banner view a provider added to the layout, ready to show once bannerLoaded.
	 */
	protected View bannerView;
	/**
	 * Set by a subclass's banner load callback. Nothing here resets it, so it stays true while the
	 * banner is hidden.
	 */
	protected boolean bannerLoaded = false;
	/**
	 * Set by showInterstitialAfterNewRequest: the next interstitial that loads is shown at once.
	 */
	private boolean showWhenLoaded = false;

	public static AdProvider providerWithConfig(Activity activity, AdConfigs adConfigs,
			AdProviderConfig config, ChartboostDelegate delegate) {
		// Only the Chartboost branch receives the delegate. Every type not listed falls to the
		// default and is cast to ChartboostProviderConfig.
		switch (config.getType()) {
		case ADMOB:
			return new AdmobProvider(activity, adConfigs, (AdmobProviderConfig) config);
		case UPSIGHT:
			return new UpsightProvider(activity, adConfigs, (UpsightProviderConfig) config);
		case STARTAPP:
			return new StartAppProvider(activity, adConfigs, (StartAppProviderConfig) config);
		default:
			return new ChartboostProvider(activity, adConfigs,
					(ChartboostProviderConfig) config, delegate);
		}
	}

	protected AdProvider(Activity activity, AdConfigs adConfigs, AdProviderConfig config) {
		this.activity = activity;
		this.adConfigs = adConfigs;
		this.config = config;
	}

	public AdProviderConfig getConfig() {
		return config;
	}

	public void setIsLoaded(boolean isLoaded) {
		this.isLoaded = isLoaded;
	}

	/**
	 * Providers without banners keep these: no banner, never ready.
	 */
	public void initBanner(Activity activity, LinearLayout layout) {
	}

	public boolean isBannerReadyToShow() {
		return bannerLoaded;
	}

	public void showBanner() {
		setBannerVisibility(View.VISIBLE);
	}

	public void hideBanner() {
		setBannerVisibility(View.GONE);
	}

	/**
	 * May be called from a background thread, so the view changes on the UI thread.
	 */
	private void setBannerVisibility(final int visibility) {
		// Nothing to change when no banner view was added, as with Chartboost and Upsight, or with
		// bon off.
		if (bannerView == null)
			return;
		// The Runnable reads bannerView when it runs on the UI thread, not when it is posted.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				bannerView.setVisibility(visibility);
			}
		});
	}

	public abstract void initInterstitial();

	/**
	 * Asks the network for one more interstitial; initInterstitial has run with ion on.
	 */
	protected abstract void loadInterstitial();

	public abstract boolean isInterstitialReadyToShow();

	public abstract void showInterstitial();

	public void showInterstitialAfterNewRequest() {
		// With ion off, initInterstitial created no ad object, so there is nothing to load.
		if (!adConfigs.isInterstitialOn())
			return;
		// The flag is set before the load starts, so a load callback that arrives at once still
		// sees it.
		showWhenLoaded = true;
		loadInterstitial();
	}

	/**
	 * Called when an interstitial has loaded: shows it if a new request asked for it.
	 */
	protected void interstitialLoaded() {
		// Cleared before showing, so one new request shows at most one ad. Reloads started after a
		// close or a show leave the flag false and only cache the ad.
		if (showWhenLoaded) {
			showWhenLoaded = false;
			showInterstitial();
		}
	}

	/**
	 * Only Chartboost has rewarded videos.
	 */
	public boolean isVideoToShow() {
		return false;
	}

	public void showVideo() {
	}
}
