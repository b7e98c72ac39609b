/*
 * Tests AdUtils start-up against ConfigServer. A config with ads on loads its values and ends at
 * request state 2. Every way the config can turn out unusable ends at state 3 with ads off.
 */
package com.ixvavia.uutadsdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ixvavia.uutadsdk.AdTestSupport;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Start-up against the stand-in config server.
 */
@RunWith(RobolectricTestRunner.class)
public class AdUtilsInitTest {

	@Test
	public void configWithAdsOnIsLoaded() throws Exception {
		AdTestSupport.start(AdTestSupport.config());
		AdUtils adUtils = AdUtils.shared();
		assertEquals(2, adUtils.getRequestSucceed());
		assertEquals(3, adUtils.getAdConfigs().getInterstitialShowInterval());
		assertEquals(2000, adUtils.getDelayTime());
		assertEquals(1000, adUtils.getAdConfigs().getShowAdConfigsByShowId(7).getShowTime());
	}

	@Test
	public void adsOffWhenSwitchedOffOrNoConfigCanBeHad() throws Exception {
		JSONObject config = AdTestSupport.config();
		config.getJSONObject("config").put("on", "0");
		JSONObject badNumber = AdTestSupport.config();
		badNumber.getJSONObject("config").put("isi", "");
		// The four cases are: switched off, a blank isi value, a 404 and a body that is not JSON.
		// Each must leave ads off rather than make init fail.
		String[] bodies = { config.toString(), badNumber.toString(), null, "<html>not json</html>" };
		for (String body : bodies) {
			AdTestSupport.serve(body);
			AdTestSupport.init(null);
			// The body is the failure message, so a failure names the case that broke.
			assertEquals(body, 3, AdUtils.shared().getRequestSucceed());
			assertFalse(AdUtils.shared().getAdConfigs().isAdOn());
		}

		// A server that isn't running: nothing listens on loopback port 1.
		AdUtils.shared().setBaseUrl("http://127.0.0.1:1/hhgz/ad/");
		// A refused connection must end the same way as the cases above.
		AdTestSupport.init(null);
		assertEquals(3, AdUtils.shared().getRequestSucceed());
		assertFalse(AdUtils.shared().getAdConfigs().isAdOn());
	}
}
