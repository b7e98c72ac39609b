/*
 * Runs the example activity under Robolectric against a ConfigServer that serves stubs/configs,
 * passing the server's base URL in the intent. It lets five seconds pass in real time and on the
 * main looper together, then prints the request state and which networks were shown. It asserts
 * that both a banner and an interstitial appeared.
 */
package com.example.host;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import com.ixvavia.uutadsdk.AdTestSupport;
import com.ixvavia.uutadsdk.utils.AdUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

import standin.ConfigServer;

/**
 * Starts the example host app under Robolectric against the stand-in config server serving
 * stubs/configs, runs it for five seconds and prints the library's and the stand-ins' log.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

	@Test
	public void run() throws Exception {
		// Sends the android.util.Log output that Robolectric captures to stdout, so the library's
		// log lines show in the run's output.
		ShadowLog.stream = System.out;
		ConfigServer server = new ConfigServer(new File("stubs/configs"), 0);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExampleActivity.class)
				.putExtra(ExampleActivity.EXTRA_CONFIG_URL, server.getBaseUrl());
		Activity activity = Robolectric.buildActivity(ExampleActivity.class, intent).setup().get();
		// Five seconds covers the config request plus the three-second interstitial delay. runFor
		// sleeps and advances the looper in 10 ms steps, so the background request can finish
		// meanwhile.
		AdTestSupport.runFor(5000);
		// Stopped before the checks, because what was shown is read afterwards from views and
		// dialogs that already exist.
		server.stop();

		String banner = AdTestSupport.shownBanner(activity);
		String interstitial = AdTestSupport.shownInterstitial();
		System.out.println("Example: request state " + AdUtils.shared().getRequestSucceed()
				+ ", banner shown: " + banner + ", interstitial shown: " + interstitial);
		assertNotNull(banner);
		assertNotNull(interstitial);
	}
}
