/*
 * Base for each ad network's parsed settings. It reads the on switch and level that every provider
 * entry shares, and holds the network type, which a subclass sets. Banner and interstitial
 * capability default to true, for subclasses to override.
 */
package com.ixvavia.uutadsdk.config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告提供者配置的基类
 */
public class AdProviderConfig {
	protected boolean on;
	private int level;
	/**
	 * Null until a subclass constructor calls setType.
	 */
	private AdProviderConfigType type;

	/**
	 * Reads the fields every provider shares: only the string "1" in "on" turns the provider on,
	 * and "level" is a number in a string. Both are required, or JSONException is thrown.
	 */
	public AdProviderConfig(JSONObject jsonObject) throws JSONException {
		on = "1".equals(jsonObject.getString("on"));
		level = Integer.parseInt(jsonObject.getString("level"));
	}

	public boolean isShowBanner() {
		return on;
	}

	public boolean haveBanner() {
		return true;
	}

	public boolean haveInterstitial() {
		return true;
	}

	public boolean isOn() {
		return on;
	}

	public int getLevel() {
		return level;
	}

	public AdProviderConfigType getType() {
		return type;
	}

	public void setType(AdProviderConfigType type) {
		this.type = type;
	}
}
