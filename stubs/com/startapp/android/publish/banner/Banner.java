/*
 * Stand-in for the StartApp SDK's banner view (the ad service is not rebuilt here): a load answers
 * on the main looper, fails when the SDK was started with an empty app id, and on success shows a
 * solid banner with "StartApp".
 */
package com.startapp.android.publish.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppSDK;

import standin.StandInAds;

public class Banner extends FrameLayout {

	public Banner(Context context) {
		super(context);
	}

	public void loadAd(final AdEventListener listener) {
		StandInAds.answerLoad("StartApp", "banner", StartAppSDK.appId, new Runnable() {
			public void run() {
				removeAllViews();
				addView(StandInAds.banner(getContext(), "StartApp", StandInAds.STARTAPP_COLOR));
				listener.onReceiveAd();
			}
		}, new Runnable() {
			public void run() {
				listener.onFailedToReceiveAd();
			}
		});
	}
}
