/*
 * Stand-in for the StartApp SDK's display listener (the ad service is not rebuilt here).
 */
package com.startapp.android.publish;

public interface AdDisplayListener {
	void adHidden();
}
