/*
 * Stand-in helper shared by the ad networks' SDK stand-ins in stubs/ (AdMob, StartApp, Upsight,
 * Chartboost). It is no SDK: it answers a load on the main looper, as a network's callback would,
 * makes a plain banner view and shows a plain full-screen ad, each in the network's own colour.
 */
package standin;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class StandInAds {
	public static final int ADMOB_COLOR = 0xFF1B5E20;
	public static final int STARTAPP_COLOR = 0xFF0D47A1;
	public static final int UPSIGHT_COLOR = 0xFFB71C1C;
	public static final int CHARTBOOST_COLOR = 0xFF4A148C;

	/**
	 * Runs the load's answer on the main looper: success for a non-empty id, else failure (onFailed
	 * may be null).
	 */
	public static void answerLoad(final String network, final String what, final String id,
			final Runnable onLoaded, final Runnable onFailed) {
		// Every load answers on a later main-looper turn with no network, so only an empty or null
		// id fails, unlike the real SDKs, which fetch over the network and can also fail for lack
		// of fill or connection.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (id == null || id.isEmpty()) {
					Log.i(network, what + " failed to load: no id");
					if (onFailed != null)
						onFailed.run();
				} else {
					Log.i(network, what + " loaded for " + id);
					onLoaded.run();
				}
			}
		});
	}

	/**
	 * A solid view of banner height (50dp) with the network's name on it.
	 */
	public static TextView banner(Context context, String network, int color) {
		TextView view = label(context, network, color);
		int height = (int) (50 * context.getResources().getDisplayMetrics().density);
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
		return view;
	}

	/**
	 * A full-screen dialog in one solid colour with the network's name; closing it runs onClosed.
	 */
	public static void showFullScreen(Context context, final String network, final String what,
			int color, final Runnable onClosed) {
		Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.setContentView(label(context, network, color));
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				Log.i(network, what + " closed");
				onClosed.run();
			}
		});
		dialog.show();
		Log.i(network, what + " shown");
	}

	private static TextView label(Context context, String network, int color) {
		TextView view = new TextView(context);
		view.setText(network);
		view.setTextColor(Color.WHITE);
		view.setBackgroundColor(color);
		view.setGravity(Gravity.CENTER);
		return view;
	}
}
