/*
 * Builds the ad settings from a server JSON object and says which ad providers may serve banners
 * and interstitials. The constructor reads the global switches under "config". Only when "on" is
 * "1" does it also fill the provider map and the ShowAdConfigs list; otherwise both stay null and
 * every query method sees no providers. The banner and interstitial lists both filter the output
 * of adProviderConfigs, and the canShow checks build on those lists.
 */
package com.ixvavia.uutadsdk.config;

import com.ixvavia.uutadsdk.utils.AdUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告配置文件
 * 
 */
public class AdConfigs {
	/**
	 * Set only in the JSON constructor, where "mode" 1 gives LEVEL and any other number gives
	 * WEIGHT. It stays null when ads are off, but adProviderConfigs reads it only after finding
	 * the map non-null.
	 */
	private AllocMode adAllocMode;
	/**
	 * Keyed by "admob", "upsight", "startApp" and "chartboost". As a HashMap its order is
	 * unspecified, and WEIGHT mode keeps that order.
	 */
	private HashMap<String, AdProviderConfig> providerConfigMap;
	private int interstitialShowInterval = 5;
	private boolean bannerOn;
	private boolean interstitialOn;
	private boolean adOn;

	private List<ShowAdConfigs> showAdConfigList;// 广告展示配置
	
	/**
	 * Scans the list and returns the first entry with a matching showId, or null when there is no
	 * match or ads are off.
	 */
	public ShowAdConfigs getShowAdConfigsByShowId(int _showId){
		if(showAdConfigList!=null){
			for(ShowAdConfigs config:showAdConfigList){
				if(config.getShowId() == _showId){
					return config;
				}
			}
		}
		return null;
	}

	public AdConfigs() {
		setAdOn(false);
	}

	public AdConfigs(JSONObject jsonObject) throws JSONException {
		JSONObject config = jsonObject.getJSONObject("config");
		// Only the exact string "1" turns ads on; "0" or "true" leaves adOn false and skips all
		// parsing below.
		setAdOn("1".equals(config.getString("on")));
		if (adOn) {
			setBannerOn("1".equals(config.getString("bon")));
			setInterstitialOn("1".equals(config.getString("ion")));
			setInterstitialShowInterval(Integer.parseInt(config.getString("isi")));

			int delayTime = Integer.parseInt(config.getString("af"));
			// The "af" value goes into the shared AdUtils instance, so building an AdConfigs
			// changes global state.
			AdUtils.shared().setDelayTime(delayTime);
			adAllocMode = (config.getInt("mode") == 1 ? AllocMode.LEVEL
					: AllocMode.WEIGHT);
			providerConfigMap =  new HashMap<>();
			showAdConfigList = new ArrayList<>();
			// 加载Admob配置
			String admobKey = "admob";
			// getJSONObject throws JSONException if this or any later provider section is missing.
			JSONObject admobJsonObject = jsonObject.getJSONObject(admobKey);
			providerConfigMap.put(admobKey, new AdmobProviderConfig(
					admobJsonObject));

			// 加载upsight配置
			String upsightKey = "upsight";
			JSONObject upsightJsonObject = jsonObject.getJSONObject(upsightKey);
			providerConfigMap.put(upsightKey, new UpsightProviderConfig(
					upsightJsonObject));

			// 加载StartApp配置
			String startAppKey = "startApp";
			JSONObject startAppJsonObject = jsonObject.getJSONObject(startAppKey);
			providerConfigMap.put(startAppKey, new StartAppProviderConfig(
					startAppJsonObject));

			// 加载Chartboost配置
			String chartboost = "chartboost";
			JSONObject chartboostJsonObject = jsonObject.getJSONObject(chartboost);
			providerConfigMap.put(chartboost, new ChartboostProviderConfig(
					chartboostJsonObject));
			
			
			//加载广告展示配置
			String showAdConfig = "showConfig";
			JSONArray showAdConfigobj = jsonObject.getJSONArray(showAdConfig);
			for(int i = 0;i<showAdConfigobj.length();i++){
				JSONObject jo = showAdConfigobj.getJSONObject(i);
				showAdConfigList.add(new ShowAdConfigs(jo));
			}
		}

	}

	/**
	 * Returns at most one provider: the first, in adProviderConfigs order, that has a banner and
	 * is set to show it. In LEVEL mode that is the eligible provider with the highest level.
	 */
	public List<AdProviderConfig> bannerProviderConfigs() {
		List<AdProviderConfig> ret = new ArrayList<AdProviderConfig>();
		List<AdProviderConfig> configs = adProviderConfigs();
		for (AdProviderConfig config : configs) {
			if (config.haveBanner()) {
				if (config.isShowBanner()) {
					ret.add(config);
					break;
				}
			}
		}
		return ret;
	}

	/**
	 * Keeps every provider that has an interstitial and is on.
	 */
	public List<AdProviderConfig> interstitialProviderCongfigs() {
		List<AdProviderConfig> ret = new ArrayList<AdProviderConfig>();
		List<AdProviderConfig> configs = adProviderConfigs();
		for (AdProviderConfig config : configs) {
			if (config.haveInterstitial()) {
				if (config.isOn()) {
					ret.add(config);
				}
			}
		}
		return ret;
	}

	/**
	 * True only when ads are on and bannerProviderConfigs returned a provider.
	 */
	public boolean canBannerShow() {
		boolean result = false;
		if (adOn) {
			List<AdProviderConfig> configs = bannerProviderConfigs();
			for (AdProviderConfig config : configs) {
				if (config.haveBanner()) {
					result = true;
					break;
				}
			}
		}
		return result;
	}
	public boolean canInterstitialShow(){
		
		boolean result = false;
		if (adOn) {
			List<AdProviderConfig> configs = interstitialProviderCongfigs();
			for (AdProviderConfig config : configs) {
				if (config.haveInterstitial()) {
					result = true;
					break;
				}
			}
		}
		return result;
	}

	private List<AdProviderConfig> adProviderConfigs() {
		ArrayList<AdProviderConfig> ret = new ArrayList<>();
		if (providerConfigMap != null) {
			Iterator<String> it = providerConfigMap.keySet().iterator();
			while (it.hasNext()) {
				String key = it.next();
				ret.add(providerConfigMap.get(key));
			}
			switch (adAllocMode) {
			case LEVEL:
				Collections.sort(ret, new ConfigComparatorLevel());
				break;
			default:
				break;
			}
			return ret;
		} else {
			return ret;
		}
	}

	private class ConfigComparatorLevel implements Comparator<AdProviderConfig> {
		@Override
		public int compare(AdProviderConfig lhs, AdProviderConfig rhs) {
			// Sorts by descending level: for levels 3 and 1, compare gives 1 - 3 = -2, so the
			// level 3 provider comes first.
			return rhs.getLevel() - lhs.getLevel();
		}
	}

	private enum AllocMode {
		LEVEL, WEIGHT
	}

	public int getInterstitialShowInterval() {
		return interstitialShowInterval;
	}

	public void setInterstitialShowInterval(int interstitialShowInterval) {
		this.interstitialShowInterval = interstitialShowInterval;
	}

	public boolean isInterstitialOn() {
		return interstitialOn;
	}

	public void setInterstitialOn(boolean interstitialOn) {
		this.interstitialOn = interstitialOn;
	}

	public boolean isBannerOn() {
		return bannerOn;
	}

	public void setBannerOn(boolean bannerOn) {
		this.bannerOn = bannerOn;
	}

	public boolean isAdOn() {
		return adOn;
	}

	public void setAdOn(boolean adOn) {
		this.adOn = adOn;
	}
}
