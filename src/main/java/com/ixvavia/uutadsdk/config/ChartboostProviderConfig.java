/*
 * The Chartboost entry of the config: the shared fields plus the app id and signature that
 * ChartboostProvider passes to Chartboost.startWithAppId, tagged CHARTBOOST.
 */
package com.ixvavia.uutadsdk.config;

import org.json.JSONException;
import org.json.JSONObject;

public class ChartboostProviderConfig extends AdProviderConfig {
	private String appId;
	private String appSignature;

	/**
	 * "aid" and "sig" are required, or JSONException is thrown.
	 */
	public ChartboostProviderConfig(JSONObject jsonObject) throws JSONException {
		super(jsonObject);
		// providerWithConfig's default branch casts to this class, so this type must match it.
		setType(AdProviderConfigType.CHARTBOOST);
		appId = jsonObject.getString("aid");
		appSignature = jsonObject.getString("sig");
	}

	/**
	 * Chartboost has no banners.
	 */
	@Override
	public boolean haveBanner() {
		return false;
	}

	public String getAppId() {
		return appId;
	}

	public String getAppSignature() {
		return appSignature;
	}
}
