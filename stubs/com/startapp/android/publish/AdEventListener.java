/*
 * Stand-in for the StartApp SDK's load listener (the ad service is not rebuilt here).
 */
package com.startapp.android.publish;

public interface AdEventListener {
	void onReceiveAd();

	void onFailedToReceiveAd();
}
