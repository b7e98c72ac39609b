/*
 * Provider config for StartApp. After the base class parses the shared fields, it adds a developer
 * id and an app id, read from the "did" and "aid" keys.
 */
package com.ixvavia.uutadsdk.config;

import org.json.JSONException;
import org.json.JSONObject;

public class StartAppProviderConfig extends AdProviderConfig{
	private String developId;
	private String appId;
	public StartAppProviderConfig(JSONObject jsonObject) throws JSONException {
		super(jsonObject);
		setType(AdProviderConfigType.STARTAPP);
		setDevelopId(jsonObject.getString("did"));
		setAppId(jsonObject.getString("aid"));
	}
	/**
	 * Shows a banner whenever the inherited on flag is set.
	 */
	@Override
	public boolean isShowBanner() {
		return on;
	}
	public String getDevelopId() {
		return developId;
	}
	public void setDevelopId(String developId) {
		this.developId = developId;
	}
	public String getAppId() {
		return appId;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
	
}
