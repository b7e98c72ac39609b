/*
 * Stand-in for the AdMob SDK's ad request (the ad service is not rebuilt here): only what the
 * library's AdmobProvider calls.
 */
package com.google.android.gms.ads;

public class AdRequest {
	public static final int ERROR_CODE_INVALID_REQUEST = 1;

	public static class Builder {
		/**
		 * This Builder has only build(); AdMob's also takes keywords, test devices and other
		 * targeting.
		 */
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
