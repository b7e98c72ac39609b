/*
 * Wraps Upsight through the PlayHaven SDK. On init it configures the SDK with the app token and
 * secret, creates the configured placement and preloads it. It preloads again each time the shown
 * content is dismissed.
 */
package com.ixvavia.uutadsdk.providers;

import android.app.Activity;
import android.util.Log;

import com.ixvavia.uutadsdk.config.AdConfigs;
import com.ixvavia.uutadsdk.config.UpsightProviderConfig;
import com.playhaven.android.Placement;
import com.playhaven.android.PlacementListener;
import com.playhaven.android.PlayHaven;

/**
 * Upsight has interstitials only: its placement, preloaded.
 */
public class UpsightProvider extends AdProvider {
	private UpsightProviderConfig upsightConfig;
	private Placement placement;

	public UpsightProvider(Activity activity, AdConfigs adConfigs, UpsightProviderConfig config) {
		super(activity, adConfigs, config);
		upsightConfig = config;
	}

	@Override
	public void initInterstitial() {
		if (!adConfigs.isInterstitialOn())
			return;
		PlayHaven.configure(activity, upsightConfig.getAppToken(), upsightConfig.getAppSecret());
		placement = new Placement(upsightConfig.getPlaceMent());
		// The listener is set before the first preload, so contentLoaded cannot be missed.
		placement.setListener(new PlacementListener() {
			public void contentLoaded() {
				interstitialLoaded();
			}

			public void contentFailed() {
				Log.i("zglog", "upsight placement failed to load");
			}

			public void contentDismissed() {
				// Reloads after each dismissal, so the placement is ready for the next show.
				loadInterstitial();
			}
		});
		loadInterstitial();
	}

	@Override
	protected void loadInterstitial() {
		placement.preload(activity);
	}

	@Override
	public boolean isInterstitialReadyToShow() {
		// placement is null when ion was off, so this answers false.
		return placement != null && placement.isLoaded();
	}

	@Override
	public void showInterstitial() {
		placement.show(activity);
	}
}
