/*
 * Stand-in for the Upsight SDK's placement (the ad service is not rebuilt here): preload answers on
 * the main looper and fails when the SDK was configured with an empty token; show opens the shared
 * full-screen stand-in ad, and closing it calls contentDismissed.
 */
package com.playhaven.android;

import android.content.Context;

import standin.StandInAds;

public class Placement {
	private final String placementTag;
	private PlacementListener listener;
	private boolean loaded = false;

	public Placement(String placementTag) {
		this.placementTag = placementTag;
	}

	public void setListener(PlacementListener listener) {
		this.listener = listener;
	}

	/**
	 * The context is unused and any non-empty token loads; Upsight's preload fetches content from
	 * its service and can fail for other reasons.
	 */
	public void preload(Context context) {
		StandInAds.answerLoad("Upsight", "placement " + placementTag, PlayHaven.token,
				new Runnable() {
					public void run() {
						loaded = true;
						listener.contentLoaded();
					}
				}, new Runnable() {
					public void run() {
						listener.contentFailed();
					}
				});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show(Context context) {
		if (!loaded)
			return;
		loaded = false;
		StandInAds.showFullScreen(context, "Upsight", "placement " + placementTag,
				StandInAds.UPSIGHT_COLOR, new Runnable() {
					public void run() {
						listener.contentDismissed();
					}
				});
	}
}
