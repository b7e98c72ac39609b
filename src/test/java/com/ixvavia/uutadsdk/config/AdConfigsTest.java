/*
 * Tests AdConfigs against the example config. It checks the provider order by level for banners
 * and interstitials, the switches that drop one network or all ads, and that missing keys make the
 * constructor throw.
 */
package com.ixvavia.uutadsdk.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.ixvavia.uutadsdk.AdTestSupport;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reading a config and picking providers.
 */
@RunWith(RobolectricTestRunner.class)
public class AdConfigsTest {

	/**
	 * Reduces configs to their types, so assertEquals compares the lists in order.
	 */
	private static List<AdProviderConfigType> types(List<AdProviderConfig> configs) {
		List<AdProviderConfigType> types = new ArrayList<>();
		for (AdProviderConfig config : configs)
			types.add(config.getType());
		return types;
	}

	@Test
	public void levelModePicksBannerAndInterstitialProviders() throws Exception {
		AdConfigs configs = new AdConfigs(AdTestSupport.config());

		assertTrue(configs.isBannerOn() && configs.isInterstitialOn());
		assertEquals(3, configs.getInterstitialShowInterval());
		// Chartboost ranks highest but has no banner.
		assertEquals(Arrays.asList(AdProviderConfigType.ADMOB), types(configs.bannerProviderConfigs()));
		// All four networks have interstitials, so the full level order appears.
		assertEquals(Arrays.asList(AdProviderConfigType.CHARTBOOST, AdProviderConfigType.ADMOB,
				AdProviderConfigType.STARTAPP, AdProviderConfigType.UPSIGHT),
				types(configs.interstitialProviderCongfigs()));
		assertTrue(configs.canBannerShow() && configs.canInterstitialShow());
		// Show id 7 is configured with showTime 1000; id 8 is absent and gives null.
		assertEquals(1000, configs.getShowAdConfigsByShowId(7).getShowTime());
		assertNull(configs.getShowAdConfigsByShowId(8));
	}

	@Test
	public void switchesLeaveProvidersOut() throws Exception {
		JSONObject json = AdTestSupport.config();
		// Turning one network off removes it from both lists, which leaves StartApp as the only
		// banner provider.
		json.getJSONObject("admob").put("on", "0");
		AdConfigs configs = new AdConfigs(json);
		assertEquals(Arrays.asList(AdProviderConfigType.STARTAPP), types(configs.bannerProviderConfigs()));
		assertEquals(Arrays.asList(AdProviderConfigType.CHARTBOOST, AdProviderConfigType.STARTAPP,
				AdProviderConfigType.UPSIGHT), types(configs.interstitialProviderCongfigs()));

		// The top-level switch empties every list even though each network's own switch is still
		// on.
		json.getJSONObject("config").put("on", "0");
		configs = new AdConfigs(json);
		assertFalse(configs.isAdOn());
		assertTrue(configs.bannerProviderConfigs().isEmpty());
		assertTrue(configs.interstitialProviderCongfigs().isEmpty());
		assertFalse(configs.canBannerShow() || configs.canInterstitialShow());
	}

	@Test
	public void missingProviderKeyFails() throws Exception {
		final JSONObject json = AdTestSupport.config();
		// A missing network key and a missing shared key both throw, so one bad entry fails the
		// whole config rather than being skipped.
		json.getJSONObject("chartboost").remove("sig");
		assertThrows(JSONException.class, () -> new AdConfigs(json));
		// Restored so that the second check fails only on the missing level.
		json.getJSONObject("chartboost").put("sig", "s");
		json.getJSONObject("admob").remove("level");
		assertThrows(JSONException.class, () -> new AdConfigs(json));
	}
}
