/*
 * Robolectric tests of AdUtils' interstitial paths: at once, on every nth call, after a fixed or
 * random delay, after a fresh load, from a chosen network, and by show id under that id's show
 * config. Each test may edit AdTestSupport.config before start, then drives the main looper by
 * hand with idle and idleFor, checking timed shows just before and just after they are due. A null
 * from shownInterstitial or closeInterstitial means nothing showed.
 */
package com.ixvavia.uutadsdk.utils;

import static com.ixvavia.uutadsdk.AdTestSupport.closeInterstitial;
import static com.ixvavia.uutadsdk.AdTestSupport.idle;
import static com.ixvavia.uutadsdk.AdTestSupport.idleFor;
import static com.ixvavia.uutadsdk.AdTestSupport.shownInterstitial;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ixvavia.uutadsdk.AdTestSupport;
import com.ixvavia.uutadsdk.config.AdProviderConfigType;
import com.ixvavia.uutadsdk.config.ShowAdConfigs;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Interstitials. In the example's config Chartboost ranks first, then AdMob.
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialAdTest {

	@Test
	public void showsNowAndOnEveryNthCall() throws Exception {
		AdTestSupport.start(AdTestSupport.config());
		// The check follows with no idling, so the ad is expected to appear within the call, from
		// an interstitial cached while start ran.
		AdUtils.showImmediately();
		assertEquals("Chartboost", closeInterstitial());

		// isi is 3: the third call shows.
		AdUtils.showWithInterval();
		AdUtils.showWithInterval();
		assertNull(closeInterstitial());
		AdUtils.showWithInterval();
		// Chartboost shows a second time, so a new interstitial must have been cached since the
		// first show, as the Chartboost stub drops a location's ad once it is shown.
		assertEquals("Chartboost", closeInterstitial());
	}

	@Test
	public void showsAfterADelayOrARandomDelay() throws Exception {
		AdTestSupport.start(AdTestSupport.config());
		AdUtils.showAfterDelay(2000);
		// Checks 10 ms either side of the 2000 ms delay.
		idleFor(1990);
		assertNull(shownInterstitial());
		idleFor(20);
		assertEquals("Chartboost", closeInterstitial());

		AdUtils.showAfterRandomDelay(1000, 3000);
		// Before the 1000 ms lower bound nothing shows; after 990 plus 2010, 3000 ms in all, the
		// ad must be up whatever delay was drawn.
		idleFor(990);
		assertNull(shownInterstitial());
		idleFor(2010);
		assertEquals("Chartboost", closeInterstitial());
	}

	@Test
	public void showsFromAFreshRequest() throws Exception {
		JSONObject config = AdTestSupport.config();
		config.getJSONObject("chartboost").put("on", "0");
		AdTestSupport.start(config);
		AdUtils.showAfterNewRequest();
		// Nothing shows before idling, because the stubs answer every load through a post to the
		// main looper.
		assertNull(shownInterstitial());
		idle();
		assertEquals("AdMob", closeInterstitial());
	}

	@Test
	public void showsTheChosenNetworkOrAnyReadyOne() throws Exception {
		JSONObject config = AdTestSupport.config();
		config.getJSONObject("upsight").put("on", "0");
		AdTestSupport.start(config);
		AdUtils.AdProviderConfigType(500, AdProviderConfigType.ADMOB);
		idleFor(490);
		assertNull(shownInterstitial());
		idleFor(20);
		assertEquals("AdMob", closeInterstitial());

		// Upsight was turned off above, so this request is expected to fall back to Chartboost,
		// the first ready network.
		AdUtils.AdProviderConfigType(500, AdProviderConfigType.UPSIGHT);
		idleFor(510);
		assertEquals("Chartboost", closeInterstitial());
	}

	@Test
	public void aNetworkThatFailsToLoadGivesWayToTheNext() throws Exception {
		JSONObject config = AdTestSupport.config();
		// The stubs fail any load with an empty id, so both these networks fail and StartApp is
		// left to show.
		config.getJSONObject("chartboost").put("aid", "");
		config.getJSONObject("admob").put("iid", "");
		AdTestSupport.start(config);
		AdUtils.showImmediately();
		assertEquals("StartApp", closeInterstitial());
	}

	@Test
	public void showAdByShowIdFollowsItsShowConfig() throws Exception {
		AdTestSupport.start(AdTestSupport.config());
		// show_ad_terrace 2 asks for Chartboost, show_time 1000 ms, other1 5 is the least level.
		AdUtils.showAdByShowId(7, 5);
		idleFor(1010);
		assertEquals("Chartboost", closeInterstitial());

		// The config is changed in place, so the test relies on AdUtils reading this same instance
		// on later calls.
		ShowAdConfigs showConfig = AdUtils.shared().getAdConfigs().getShowAdConfigsByShowId(7);
		// Without clearing up_time this show would fall within 30 s of the first and be gated;
		// terrace 1 is then expected to pick AdMob.
		showConfig.setUp_Time(0);
		showConfig.setShow_ad_terrace(1);
		AdUtils.showAdByShowId(7, 5);
		idleFor(1010);
		assertEquals("AdMob", closeInterstitial());

		// An unknown id shows after the config's default delay, af 2000 ms.
		AdUtils.showAdByShowId(8, 5);
		idleFor(1990);
		assertNull(shownInterstitial());
		idleFor(20);
		assertEquals("Chartboost", closeInterstitial());
	}

	@Test
	public void showAdByShowIdGates() throws Exception {
		AdTestSupport.start(AdTestSupport.config());
		ShowAdConfigs showConfig = AdUtils.shared().getAdConfigs().getShowAdConfigsByShowId(7);

		// Below the least level.
		AdUtils.showAdByShowId(7, 4);
		idleFor(1010);
		assertNull(closeInterstitial());

		// Within up_time (30 s) of the last show.
		AdUtils.showImmediately();
		closeInterstitial();
		AdUtils.showAdByShowId(7, 5);
		idleFor(1010);
		assertNull(closeInterstitial());
		showConfig.setUp_Time(0);

		// Not twice in a row after the same up_show_id.
		showConfig.setUp_show_id(7);
		// Both the config's up_show_id and the static last-show id are set to 7 so that this gate
		// applies.
		AdUtils._upShowAdId = 7;
		AdUtils.showAdByShowId(7, 5);
		idleFor(1010);
		assertNull(closeInterstitial());
		showConfig.setUp_show_id(0);

		// No odds.
		showConfig.setShowOdds(0);
		AdUtils.showAdByShowId(7, 5);
		idleFor(1010);
		assertNull(closeInterstitial());
		showConfig.setShowOdds(100);

		// show_count 1: every second call.
		showConfig.setShowCount(1);
		AdUtils.showAdByShowId(7, 5);
		idleFor(1010);
		assertNull(closeInterstitial());
		AdUtils.showAdByShowId(7, 5);
		idleFor(1010);
		assertEquals("Chartboost", closeInterstitial());
	}
}
