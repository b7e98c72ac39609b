/*
 * Provider config for Upsight. It holds the "token", "secret" and "placement" strings and reports
 * no banner support.
 */
package com.ixvavia.uutadsdk.config;

import org.json.JSONException;
import org.json.JSONObject;

public class UpsightProviderConfig extends AdProviderConfig{
	private String appToken;	
	private String appSecret;	
	private String placeMent;
	public UpsightProviderConfig(JSONObject jsonObject) throws JSONException {
		super(jsonObject);
		setType(AdProviderConfigType.UPSIGHT);
		setAppToken(jsonObject.getString("token"));
		setAppSecret(jsonObject.getString("secret"));
		setPlaceMent(jsonObject.getString("placement"));
		
		
	}
	/**
	 * Mirrors the on flag, but this has no effect on banner selection, because AdConfigs checks
	 * haveBanner first.
	 */
	@Override
	public boolean isShowBanner() {
		return on;
	}
	/**
	 * Returning false keeps this provider out of bannerProviderConfigs and canBannerShow, whatever
	 * isShowBanner reports.
	 */
	@Override
	public boolean haveBanner() {
		return false;
	}

	public String getAppToken() {
		return appToken;
	}
	public void setAppToken(String appToken) {
		this.appToken = appToken;
	}
	public String getAppSecret() {
		return appSecret;
	}
	public void setAppSecret(String appSecret) {
		this.appSecret = appSecret;
	}
	public String getPlaceMent() {
		return placeMent;
	}
	public void setPlaceMent(String placeMent) {
		this.placeMent = placeMent;
	}
	
}
