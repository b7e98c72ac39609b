/*
 * Tests createBanner's placement and timing with the example config, where AdMob supplies the
 * banner. The banner appears one second after the call at the bottom of the window, or at once
 * inside a layout the host passes. hideBanner, showBanner and showBannerWithPam change its
 * visibility, including calls from other threads.
 */
package com.ixvavia.uutadsdk.utils;

import static com.ixvavia.uutadsdk.AdTestSupport.idle;
import static com.ixvavia.uutadsdk.AdTestSupport.runFor;
import static com.ixvavia.uutadsdk.AdTestSupport.shownBanner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.ixvavia.uutadsdk.AdTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The banner: at the bottom, in the app's own layout, hidden and shown again.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {

	@Test
	public void bannerShowsAtTheBottomOneSecondAfterTheCall() throws Exception {
		Activity activity = AdTestSupport.start(AdTestSupport.config());
		AdUtils.createBanner(activity);
		// 990 ms falls just short of the delay and 20 ms more passes it, which pins the delay to
		// about 1000 ms.
		AdTestSupport.idleFor(990);
		assertNull(shownBanner(activity));
		AdTestSupport.idleFor(20);
		assertEquals("AdMob", shownBanner(activity));
		// The banner row's parent layout carries bottom gravity; the mask drops the horizontal
		// bits.
		assertEquals(Gravity.BOTTOM, ((LinearLayout) bannerRow(activity).getParent()).getGravity()
				& Gravity.VERTICAL_GRAVITY_MASK);

		AdUtils.hideBanner();
		idle();
		assertNull(shownBanner(activity));
		// Hosts may ask from any thread.
		Thread thread = new Thread(new Runnable() {
			public void run() {
				AdUtils.showBanner();
			}
		});
		thread.start();
		thread.join();
		// showBanner posts to the UI thread, so the change appears only after the main looper
		// runs.
		idle();
		assertEquals("AdMob", shownBanner(activity));
	}

	@Test
	public void bannerShowsInTheHostsLayout() throws Exception {
		Activity activity = AdTestSupport.start(AdTestSupport.config());
		LinearLayout layout = new LinearLayout(activity);
		activity.setContentView(layout);
		AdUtils.createBanner(activity, layout);
		idle();
		// When a layout is given, the banner goes straight into it as its only child, with no
		// delay.
		assertEquals(1, layout.getChildCount());
		assertEquals("AdMob", shownBanner(activity));
	}

	@Test
	public void hiddenBannerShowsAgainWithABottomMargin() throws Exception {
		Activity activity = AdTestSupport.start(AdTestSupport.config());
		AdUtils.shared().bannerAdUtils = null;
		AdUtils.createBanner(activity);
		// Asked before the delayed banner exists.
		AdUtils.showBannerWithPam(0, 1);
		AdTestSupport.idleFor(1000);
		AdUtils.showBannerWithPam(0, 0);
		idle();
		// The show asked for before the banner existed leaves nothing visible after the later (0,
		// 0) call.
		assertNull(shownBanner(activity));

		AdUtils.showBannerWithPam(50, 1);
		// A background thread shows it.
		for (int i = 0; i < 300 && shownBanner(activity) == null; i++)
			runFor(10);
		// Polls for up to 300 steps of 10 ms, about three seconds, because this show happens on a
		// background thread.
		assertEquals("AdMob", shownBanner(activity));
		// The first argument becomes the banner row's bottom margin, here 50.
		assertEquals(50, ((LinearLayout.LayoutParams) bannerRow(activity).getLayoutParams()).bottomMargin);
	}

	private static View bannerRow(Activity activity) {
		// The row is the banner view's parent: the view whose margin and parent gravity the tests
		// check.
		return (View) AdTestSupport.bannerView(activity.getWindow().getDecorView()).getParent();
	}
}
