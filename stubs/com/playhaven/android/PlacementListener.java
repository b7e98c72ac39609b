/*
 * Stand-in for the Upsight SDK's placement listener (the ad service is not rebuilt here).
 */
package com.playhaven.android;

public interface PlacementListener {
	void contentLoaded();

	void contentFailed();

	void contentDismissed();
}
