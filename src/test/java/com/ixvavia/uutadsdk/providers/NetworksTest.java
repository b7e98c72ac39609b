/*
 * Exercises the networks through AdUtils with the example config. Rewarded video comes from
 * Chartboost, and Chartboost's interstitial is ready only while the host reports a cache. The bon,
 * ion and top-level on switches suppress banners, interstitials and video. StartApp and Upsight
 * each serve ads when they rank first or are the only network left on.
 */
package com.ixvavia.uutadsdk.providers;

import static com.ixvavia.uutadsdk.AdTestSupport.closeInterstitial;
import static com.ixvavia.uutadsdk.AdTestSupport.idle;
import static com.ixvavia.uutadsdk.AdTestSupport.idleFor;
import static com.ixvavia.uutadsdk.AdTestSupport.shownBanner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.chartboost.sdk.ChartboostDelegate;
import com.ixvavia.uutadsdk.AdTestSupport;
import com.ixvavia.uutadsdk.utils.AdUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Rewarded video, Chartboost's cache state, the config's switches and each network's own
 * provider, through AdUtils.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworksTest {

	@Test
	public void rewardedVideoShowsFromChartboost() throws Exception {
		// An array so the anonymous delegate can record the location it is called with.
		final String[] completed = { null };
		AdTestSupport.serve(AdTestSupport.config().toString());
		AdTestSupport.init(new ChartboostDelegate() {
			@Override
			public void didCompleteRewardedVideo(String location) {
				completed[0] = location;
			}
		});
		AdUtils.showVidio();
		idle();
		// The video also shows in a dialog, so closeInterstitial reports it.
		assertEquals("Chartboost", closeInterstitial());
		assertEquals("Default", completed[0]);
	}

	@Test
	public void chartboostIsReadyOnlyWhenTheHostReportsItsCache() throws Exception {
		AdTestSupport.serve(AdTestSupport.config().toString());
		// This delegate never reports caching, so Chartboost stays not ready until the test
		// reports for it.
		AdTestSupport.init(new ChartboostDelegate() {
		});
		AdUtils.showImmediately();
		// With Chartboost not ready, AdMob, the next network by level, is shown.
		assertEquals("AdMob", closeInterstitial());

		AdUtils.chartboostCacheState(true);
		AdUtils.showImmediately();
		assertEquals("Chartboost", closeInterstitial());

		AdUtils.chartboostCacheState(false);
		AdUtils.showImmediately();
		assertEquals("AdMob", closeInterstitial());

		// A fresh request shows once the host reports the new cache.
		AdUtils.showAfterNewRequest();
		idle();
		assertNull(closeInterstitial());
		AdUtils.chartboostCacheState(true);
		// The true report reaches interstitialLoaded through setIsLoaded, which shows the ad
		// without another show call.
		assertEquals("Chartboost", closeInterstitial());
	}

	@Test
	public void switchesHold() throws Exception {
		JSONObject config = AdTestSupport.config();
		config.getJSONObject("config").put("bon", "0");
		Activity activity = AdTestSupport.start(config);
		AdUtils.createBanner(activity);
		// One second covers the banner delay, so a missing banner can only be due to bon.
		idleFor(1000);
		assertNull(shownBanner(activity));
		AdUtils.showImmediately();
		// Interstitials still work with banners off.
		assertEquals("Chartboost", closeInterstitial());

		config.getJSONObject("config").put("bon", "1").put("ion", "0");
		activity = AdTestSupport.start(config);
		AdUtils.createBanner(activity);
		idleFor(1000);
		assertEquals("AdMob", shownBanner(activity));
		// Chartboost is reported ready, so an empty screen must be due to ion rather than to
		// nothing being cached.
		AdUtils.chartboostCacheState(true);
		AdUtils.showImmediately();
		AdUtils.showVidio();
		idle();
		assertNull(closeInterstitial());

		config.getJSONObject("config").put("ion", "1");
		// With Chartboost off, AdMob leads the interstitial order.
		config.getJSONObject("chartboost").put("on", "0");
		AdTestSupport.start(config);
		AdUtils.showImmediately();
		assertEquals("AdMob", closeInterstitial());

		// Top-level off overrides every network switch, so nothing appears.
		config.getJSONObject("config").put("on", "0");
		activity = AdTestSupport.start(config);
		AdUtils.createBanner(activity);
		idleFor(1000);
		AdUtils.showImmediately();
		AdUtils.showVidio();
		idle();
		assertNull(shownBanner(activity));
		assertNull(closeInterstitial());
	}

	@Test
	public void startAppShowsBannerAndInterstitial() throws Exception {
		JSONObject config = AdTestSupport.config();
		// Level 9 ranks StartApp above the other networks for both banners and interstitials.
		config.getJSONObject("startApp").put("level", "9");
		Activity activity = AdTestSupport.start(config);
		AdUtils.createBanner(activity);
		idleFor(1000);
		assertEquals("StartApp", shownBanner(activity));
		AdUtils.showImmediately();
		assertEquals("StartApp", closeInterstitial());
		// The next one was loaded after the close.
		AdUtils.showImmediately();
		assertEquals("StartApp", closeInterstitial());
	}

	@Test
	public void upsightShowsInterstitials() throws Exception {
		JSONObject config = AdTestSupport.config();
		// Leaves Upsight as the only network on.
		for (String network : new String[] { "admob", "startApp", "chartboost" })
			config.getJSONObject(network).put("on", "0");
		AdTestSupport.start(config);
		AdUtils.showImmediately();
		assertEquals("Upsight", closeInterstitial());
		// A second show proves the placement was preloaded again after the dismissal.
		AdUtils.showImmediately();
		assertEquals("Upsight", closeInterstitial());
	}
}
