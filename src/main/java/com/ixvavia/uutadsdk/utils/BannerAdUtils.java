/*
 * Shows one banner from the providers listed in the fetched config, drawn into either the caller's
 * layout or a full-screen, bottom-aligned container this class adds to the activity. initBanner
 * does its work once, and only after AdUtils has the config; it creates one provider per banner
 * config and initializes each on the UI thread. Showing picks the first provider, in config order,
 * whose banner is ready. tryToShowBanner repeats that check from a background thread once a second
 * until one is ready or it gives up.
 */
package com.ixvavia.uutadsdk.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.ixvavia.uutadsdk.config.AdConfigs;
import com.ixvavia.uutadsdk.config.AdProviderConfig;
import com.ixvavia.uutadsdk.providers.AdProvider;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 广告中间者类
 * 
 */
@SuppressLint("InlinedApi")
public class BannerAdUtils {

	private AdConfigs adConfigs;
	private boolean inited = false;
	/**
	 * A copy-on-write list lets the background polling thread iterate while providers are added on
	 * another thread without a ConcurrentModificationException.
	 */
	private List<AdProvider> providers = new CopyOnWriteArrayList<>();
	private Activity activity;
	private LinearLayout layout;
	/**
	 * Gravity of the generated outer container; BOTTOM puts the banner at the bottom of the
	 * screen.
	 */
	private static int bannerPos = Gravity.BOTTOM;

	public BannerAdUtils(Activity activity,LinearLayout bannerLayout) {
		this.activity = activity;
		// Without a caller layout, a match-parent outer container holds a full-width,
		// wrap-content, centered inner layout, and providers draw into that inner layout.
		if (bannerLayout==null) {
			LinearLayout parentLayout = new LinearLayout(activity);
			parentLayout.setGravity(bannerPos);

			LinearLayout layout = new LinearLayout(activity);
			layout.setGravity(Gravity.CENTER);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(0, 0, 0, 0);
			layout.setLayoutParams(layoutParams);
			parentLayout.addView(layout);
			activity.addContentView(parentLayout, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
			this.layout = layout;
		}else {
			this.layout = bannerLayout;
		}
		

	}

	/**
	 * The early returns before inited is set let a later call retry once the config and layout
	 * exist; setting inited before the work turns every later call into a no-op.
	 */
	public void initBanner() {
		Log.i("zglog", "initBanner");
		if (!AdUtils.shared().isNetRequestFinished())
			return;
		
		if (inited)
			return;
		
		if (layout == null)
			return;

		inited = true;

		adConfigs = AdUtils.shared().getAdConfigs();
		if (adConfigs.canBannerShow()) {
			createProviders();
			initBanners();
		}
	}

	
	/**
	 * y becomes the layout's bottom margin in pixels, so 50 lifts the banner 50 px; checkShow 0
	 * hides every provider, and any other value starts the background show poll.
	 */
	public void showBannerWithY(final int y, final int checkShow) {
		AdUtils.shared().activity.runOnUiThread(new Runnable() {
			public void run() {
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(0, 0, 0, y);
				layout.setLayoutParams(layoutParams);
				if (checkShow==0) {
					BannerAdUtils.this.hideBanner();
				} else{
					BannerAdUtils.this.tryToShowBanner();
				}
			}
		});
	}
	
	/**
	 * Shows only the first ready provider, and does nothing if none is ready yet.
	 */
	public void showBanner() {
		for (final AdProvider provider : providers) {
			if (provider.isBannerReadyToShow()) {
				provider.showBanner();
				break;
			}
		}

	}

	public void hideBanner() {
		for (final AdProvider provider : providers) {
			provider.hideBanner();
		}

	}

	private void tryToShowBanner() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				int count = 0;
				boolean bannerIsShow = false;

				while (true) {
					Log.i("zglog", "try to show banner");
					for (final AdProvider provider : providers) {
						if (provider.isBannerReadyToShow()) {
							provider.showBanner();
							bannerIsShow = true;
							Log.v("tao", "tryToShowBanner_2");
							break;
						}
					}

					if (bannerIsShow) {
						break;
					}

					// count runs 0..180 with a one-second sleep each round, so the poll checks up
					// to 181 times over about three minutes before it stops.
					if (count++ < 180) {
						try {
							Thread.sleep(1000);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						Log.i("zglog", "after 60 times check, quit");
						break;
					}

				}

			}
		}).start();
	}

	private void initBanners() {
		for (final AdProvider provider : providers) {
			// Each provider is initialized on the UI thread because it attaches its view to the
			// layout.
			activity.runOnUiThread(new Runnable() {
				public void run() {
					provider.initBanner(activity,layout);
				}
			});
		}
	}

	private void createProviders() {
		List<AdProviderConfig> providerConfigs = adConfigs.bannerProviderConfigs();
		for (AdProviderConfig config : providerConfigs) {
			// Banner providers get no delegate.
			AdProvider provider = AdProvider.providerWithConfig(activity,
					adConfigs, config, null);
			providers.add(provider);
		}
	}

}
