/*
 * Stand-in for the Upsight SDK's set-up (its Android package is com.playhaven.android; the ad
 * service is not rebuilt here): it keeps the app token that placements load with; an empty one
 * makes every load fail.
 */
package com.playhaven.android;

import android.content.Context;
import android.util.Log;

public class PlayHaven {
	static String token;

	/**
	 * The secret is taken and ignored in this stub, while Upsight's SDK uses token and secret
	 * together.
	 */
	public static void configure(Context context, String token, String secret) {
		PlayHaven.token = token;
		Log.i("Upsight", "configured with token " + token);
	}
}
