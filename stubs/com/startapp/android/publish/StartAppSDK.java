/*
 * Stand-in for the StartApp SDK's start-up (the ad service is not rebuilt here): it keeps the app
 * id that the stand-in ads load with; an empty one makes every load fail.
 */
package com.startapp.android.publish;

import android.app.Activity;
import android.util.Log;

public class StartAppSDK {
	public static String appId;

	/**
	 * The activity is ignored and developerId is only logged here; StartApp's SDK uses both to set
	 * itself up.
	 */
	public static void init(Activity activity, String developerId, String appId) {
		StartAppSDK.appId = appId;
		Log.i("StartApp", "started for developer " + developerId + ", app " + appId);
	}
}
