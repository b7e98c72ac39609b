/*
 * Starts a minimal host screen and wires the ad library into it. It points AdUtils at the config
 * server whose URL comes in the intent, then starts the library with a Chartboost delegate.
 * Finally it adds a banner and schedules an interstitial for three seconds later.
 */
package com.example.host;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.chartboost.sdk.ChartboostDelegate;
import com.ixvavia.uutadsdk.utils.AdUtils;

/**
 * An example host app: starts the library, puts a banner at the bottom and asks for an
 * interstitial three seconds later. Its config server's base URL comes in the intent.
 */
public class ExampleActivity extends Activity {
	public static final String EXTRA_CONFIG_URL = "configUrl";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView content = new TextView(this);
		content.setText("Example host app");
		setContentView(content);

		// The base URL is set before init so that init's config request goes to this server.
		// getStringExtra gives null when the extra is missing.
		AdUtils.shared().setBaseUrl(getIntent().getStringExtra(EXTRA_CONFIG_URL));
		AdUtils.init(this, new ChartboostDelegate() {
			@Override
			public void didCacheInterstitial(String location) {
				// Chartboost reports its cache only to this delegate. Passing the report back is
				// what makes Chartboost's interstitial ready.
				AdUtils.chartboostCacheState(true);
			}
		});
		AdUtils.createBanner(this);
		AdUtils.showAfterDelay(3000);
	}
}
