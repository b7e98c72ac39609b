/*
 * Drives AdUtils the way a host app would. serve writes the wanted config body into a temp folder
 * that one shared ConfigServer serves. init clears AdUtils' shared state, starts it from a fresh
 * Robolectric activity and waits for the request to finish. runFor couples real sleeping with
 * main-looper time, so the background request and posted delays both progress. The remaining
 * methods walk the banner view and the latest dialog to report which network's ad is visible.
 */
package com.ixvavia.uutadsdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chartboost.sdk.ChartboostDelegate;
import com.google.android.gms.ads.AdView;
import com.ixvavia.uutadsdk.utils.AdUtils;
import com.startapp.android.publish.banner.Banner;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import standin.ConfigServer;

/**
 * Starts the library as a host app does, against the stand-in config server, and reads what it
 * shows. The main looper runs in step with real time while the config request runs on its thread.
 */
public class AdTestSupport {
	/**
	 * What Robolectric's Activity answers to getPackageName().
	 */
	private static final String PACKAGE = "org.robolectric.default";
	/**
	 * Created on the first serve and reused by later calls; each serve overwrites the single file
	 * in it.
	 */
	private static File folder;
	private static ConfigServer server;

	/**
	 * A host's delegate: reports Chartboost's cached interstitial back to the library.
	 */
	public static class HostDelegate extends ChartboostDelegate {
		@Override
		public void didCacheInterstitial(String location) {
			AdUtils.chartboostCacheState(true);
		}
	}

	/**
	 * The example's config: all four networks on, Chartboost, AdMob, StartApp, Upsight by level.
	 */
	public static JSONObject config() throws Exception {
		return new JSONObject(new String(Files.readAllBytes(
				new File("stubs/configs/" + PACKAGE + ".json").toPath()), "UTF-8"));
	}

	public static Activity start(JSONObject config) throws Exception {
		serve(config.toString());
		// serve runs first, so the request that init starts gets this body.
		return init(new HostDelegate());
	}

	/**
	 * Has the server answer body for this package (404 when null) and points the library at it.
	 */
	public static void serve(String body) throws Exception {
		// One server and folder serve every call; later calls only rewrite the file.
		if (server == null) {
			folder = Files.createTempDirectory("configs").toFile();
			server = new ConfigServer(folder, 0);
		}
		File file = new File(folder, PACKAGE + ".json");
		if (body == null)
			file.delete();
		else
			Files.write(file.toPath(), body.getBytes("UTF-8"));
		// Set on every call because a test may have pointed the library elsewhere, as
		// AdUtilsInitTest does with port 1.
		AdUtils.shared().setBaseUrl(server.getBaseUrl());
	}

	/**
	 * AdUtils.init from a new Activity, then waits until the config request has ended and the
	 * networks have answered their first loads.
	 */
	public static Activity init(ChartboostDelegate delegate) throws Exception {
		AdUtils adUtils = AdUtils.shared();
		// Resets what an earlier init left on the shared AdUtils, including the static
		// _currentTime and _upShowAdId, so each run starts from the same state.
		adUtils.setNetRequestFinished(false);
		adUtils.setAdConfigs(null);
		AdUtils._currentTime = 0;
		AdUtils._upShowAdId = 0;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AdUtils.init(activity, delegate);
		// Polls in 10 ms steps for up to 1000 steps, about ten seconds. The tests expect
		// getRequestSucceed to end at 2 when a config loads and at 3 when ads end up off.
		for (int i = 0; i < 1000 && adUtils.getRequestSucceed() < 2; i++)
			runFor(10);
		assertTrue(adUtils.getRequestSucceed() >= 2);
		// Runs whatever the finished request posted to the main looper, such as the networks'
		// first load callbacks.
		idle();
		return activity;
	}

	public static void runFor(long millis) throws InterruptedException {
		// Works in ten-millisecond slices. Sleeping lets the background thread progress in real
		// time, while idleFor moves the looper clock by the same amount, so runFor(5000) takes 500
		// slices.
		for (long t = 0; t < millis; t += 10) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		}
	}

	public static void idle() {
		// Runs only the tasks already due; the looper clock does not move.
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * The network's name on the banner the user sees, or null.
	 */
	public static String shownBanner(Activity activity) {
		View banner = bannerView(activity.getWindow().getDecorView());
		// A banner that is hidden, or still empty because nothing loaded, counts as not shown.
		// isShown also checks the ancestors' visibility. The name is read from the banner's first
		// child.
		if (banner == null || !banner.isShown() || ((ViewGroup) banner).getChildCount() == 0)
			return null;
		return ((TextView) ((ViewGroup) banner).getChildAt(0)).getText().toString();
	}

	/**
	 * The network's banner view under view, loaded or not, or null.
	 */
	public static View bannerView(View view) {
		// Depth-first search; the first AdView or StartApp Banner found is returned.
		if (view instanceof AdView || view instanceof Banner)
			return view;
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View banner = bannerView(group.getChildAt(i));
				if (banner != null)
					return banner;
			}
		}
		return null;
	}

	/**
	 * The network's name on the full-screen ad showing now, or null.
	 */
	public static String shownInterstitial() {
		// Only the most recent dialog is checked; the name comes from the first child of its
		// content view.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog == null || !dialog.isShowing())
			return null;
		ViewGroup content = dialog.findViewById(android.R.id.content);
		return ((TextView) content.getChildAt(0)).getText().toString();
	}

	/**
	 * Closes the full-screen ad showing now, and lets the network load the next one.
	 */
	public static String closeInterstitial() {
		String shown = shownInterstitial();
		// idle runs whatever the dismissal posted, so a reload that follows a close can start.
		if (shown != null)
			ShadowDialog.getLatestDialog().dismiss();
		idle();
		return shown;
	}
}
