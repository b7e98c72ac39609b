/*
 * The AdMob entry of the config: the shared on and level fields plus the banner and interstitial
 * ad unit ids, tagged ADMOB.
 */
package com.ixvavia.uutadsdk.config;

import org.json.JSONException;
import org.json.JSONObject;

public class AdmobProviderConfig extends AdProviderConfig {
	private String bannerId;
	private String interstitialId;

	/**
	 * "bid" and "iid" are required, or JSONException is thrown.
	 */
	public AdmobProviderConfig(JSONObject jsonObject) throws JSONException {
		super(jsonObject);
		// providerWithConfig switches on this type to build an AdmobProvider and cast the config.
		setType(AdProviderConfigType.ADMOB);
		bannerId = jsonObject.getString("bid");
		interstitialId = jsonObject.getString("iid");
	}

	public String getBannerId() {
		return bannerId;
	}

	public String getInterstitialId() {
		return interstitialId;
	}
}
