/*
 * Fetches ad settings from a server once per process and then drives the interstitial, rewarded
 * video and banner helpers from one shared instance. init stores the activity and delegate, builds
 * the interstitial and rewarded helpers, starts a background config request and polls on a Handler
 * every 500 ms until the request flag is set, then initializes the helpers. The static show
 * methods forward to whichever helper exists. showAdByShowId applies per-slot rules from the
 * fetched config (count, odds, cooldown since the last interstitial, player level, previous slot)
 * before scheduling an interstitial of a chosen provider type.
 */
package com.ixvavia.uutadsdk.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.widget.LinearLayout;

import com.chartboost.sdk.ChartboostDelegate;
import com.ixvavia.uutadsdk.config.AdConfigs;
import com.ixvavia.uutadsdk.config.AdProviderConfigType;
import com.ixvavia.uutadsdk.config.ShowAdConfigs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告管理类
 * 
 */
public class AdUtils {

	private String baseUrl = "http://203.0.113.10/hhgz/ad/";
	private String configUrl = "getApp.php?";
	private AdConfigs  adConfigs = null;
	/**
	 * Written by the config thread and read by the Handler poller and the helpers, hence volatile;
	 * it is set only after adConfigs is assigned, so a reader that sees true also finds a config.
	 */
	private volatile boolean isNetRequestFinished = false;
	public boolean isGetAdmobRequest = false;
    /**
     * 0 before init, 1 while the request is pending, then 2 if the config turns ads on or 3 if
     * not; exposed through getRequestSucceed.
     */
    private int requestSucceed = 0;
    public Activity activity;
	/**
	 * Delay in milliseconds that showAdByShowId passes to showAfterDelay for slot 0 or when no
	 * config or slot is found.
	 */
	private int delayTime = 0;
	public int getDelayTime() {
		return delayTime;
	}

	public void setDelayTime(int delayTime) {
		this.delayTime = delayTime;
	}

	public ChartboostDelegate _delegate;
	
	/**
	 * Wall-clock milliseconds of the last interstitial shown, set by InterstitialAdUtils through
	 * setCureentTime and read by checkUpShowTime; starting at 0 lets the first cooldown check
	 * pass.
	 */
	public static long _currentTime=0;
	
	/**
	 * Show id of the last slot that scheduled an interstitial; a slot whose up_show_id equals it
	 * is skipped.
	 */
	public static int _upShowAdId=0;
	
	public static int _delayTime=0;
	
	public static AdProviderConfigType _adType = AdProviderConfigType.ADMOB;

 /**
  * 初始化广告
  * @param activity
  * @param delegate
  */
	public static void init(Activity activity,
			                     ChartboostDelegate delegate
			                     ) {
		// The helpers must exist before setup, because the poller calls initInterstitial and
		// initRearededVideo on them without null checks.
		AdUtils adu = AdUtils.shared();
		adu.activity = activity;
		adu._delegate = delegate;
		adu.interstitialAdUtils = new InterstitialAdUtils(activity, delegate);
		adu.rewardedAdUtils = new RewardedVideoAdUtils(activity, delegate);

		adu.setup();
	}

	private void setup() {
		// The request runs on its own thread, so the poller started next is what waits for it.
		requestConfigs();
		initAdUtilsAfterSettedup();
	}

	/**
	 * Holder idiom: the instance is built on the first shared() call, and the JVM's class
	 * initialization makes that creation thread-safe.
	 */
	private static class AdUtilsHolder {
		static AdUtils instance = new AdUtils();
	}

	InterstitialAdUtils interstitialAdUtils;
	RewardedVideoAdUtils rewardedAdUtils;
	BannerAdUtils bannerAdUtils;

	private void initAdUtilsAfterSettedup() {
		// The Handler binds to the calling thread's Looper, so init has to be called from a thread
		// that has one, such as the main thread.
		final Handler checkRequestDownloadHandler = new Handler();
		checkRequestDownloadRunable = new Runnable() {
			@Override
			public void run() {
				Log.i("zglog", "checking request ad config");
				if (isNetRequestFinished()) {
					if (!adConfigs.isAdOn()) {
						requestSucceed = 3;
						Log.i("zglog", "ad is not on");
					} else {
						requestSucceed = 2;
					}

					// A banner helper created before the config arrived returned early from
					// initBanner, so it is initialized here once the config is ready.
					if (bannerAdUtils != null)
						activity.runOnUiThread(new Runnable() {
							public void run() {
								bannerAdUtils.initBanner();
							}
						});
					interstitialAdUtils.initInterstitial();
					rewardedAdUtils.initRearededVideo();
				} else {
					// Retries every 500 ms with no limit; it ends because requestConfigs sets the
					// flag on every path.
					checkRequestDownloadHandler.postDelayed(
							checkRequestDownloadRunable, 500);
				}
			}
		};
		checkRequestDownloadHandler.post(checkRequestDownloadRunable);
	}
	Runnable checkRequestDownloadRunable;

	/**
	 * Runs on a background thread. On a null response, bad JSON or a bad number it falls back to a
	 * default AdConfigs, so the poller in initAdUtilsAfterSettedup always stops.
	 */
	private void requestConfigs() {
		// Marks the request as pending until the poller replaces it with 2 or 3.
		requestSucceed = 1;
		new Thread(new Runnable() {

			@Override
			public void run() {
				// The URL is baseUrl, then getApp.php?, then p= and the app's package name, so the
				// server picks settings per package.
				String url = new StringBuilder(baseUrl).append(configUrl)
						.append("p=").append(activity.getPackageName())
						.toString();
				JSONObject jsonObject = MyHttpUtils.getJsonFromUrl(url);
				if (jsonObject != null) {
					try {
						setAdConfigs(new AdConfigs(jsonObject));
						// The flag goes up only after setAdConfigs, keeping the rule that a
						// finished request always has a config.
						isNetRequestFinished = true;
						isGetAdmobRequest = true;
						return;
					} catch (JSONException | NumberFormatException e) {
						e.printStackTrace();
					}
				}
				// Any failed or unparsable response lands here and leaves a default config.
				isGetAdmobRequest = false;
				setAdConfigs(new AdConfigs());
				isNetRequestFinished = true;
			}
		}).start();
	}
	
	/**
	 * Show id 0 means "no slot": it shows an interstitial after the default delay. Other ids look
	 * up the slot in the config, and an unknown slot or missing config falls back to the same
	 * default.
	 */
	public static void showAdByShowId(int _showId,int _level){
		if (_showId==0) {
			//根据默认时间展示广告
		AdUtils.showAfterDelay(AdUtils.shared().getDelayTime());
			return;
		}
		
		AdConfigs adconfigobj=AdUtils.shared().getAdConfigs();
		if (adconfigobj!=null) {
			ShowAdConfigs adconfig=adconfigobj.getShowAdConfigsByShowId(_showId);
			if (adconfig!=null) {
				
			boolean check=adconfig.checkCureentCount();
			if (check) {
				// random is 1..100, so an odds value of 30 shows about 30% of the time, 0 never
				// and 100 always.
				int random = (int) (Math.random() * 100) + 1;
				if (random<=adconfig.getShowOdds()) {
					// 达到显示广告的标准
					if(adconfig.getShowType()==0){
						//插屏
						int showTime=adconfig.getShowTime();
						int adType=adconfig.getShow_ad_terrace();
						if (AdUtils.shared().interstitialAdUtils!=null) {
							// Cooldown in seconds since the last interstitial; see
							// checkUpShowTime.
							boolean ck=checkUpShowTime(adconfig.getUp_Time());
							if (ck) {
								int other1=adconfig.getOther_1();
								// The caller's level must reach the slot's other_1 threshold; for
								// example, level 4 with a threshold of 5 shows nothing.
								if (_level>=other1) {
									Log.v("zglog", String.format("%d", _upShowAdId));
									// An up_show_id of 0 disables this check; otherwise the slot
									// stays silent right after the slot it names has shown.
									if (adconfig.getUp_show_id()!=0 && adconfig.getUp_show_id()==_upShowAdId) {
										return;
									}
									 // Platform code 0 lets any ready provider show (null type), 1
									 // asks for AdMob, 2 for Chartboost, and any other value for
									 // AdMob; each branch records this slot as the last one.
									 if (adType==0) {
									_upShowAdId=_showId;
									AdUtils.AdProviderConfigType(showTime,null);
												} else {
													if (adType==1) {
														_upShowAdId=_showId;
														AdUtils.AdProviderConfigType(showTime,AdProviderConfigType.ADMOB);
													}else if (adType==2) {
														_upShowAdId=_showId;
														AdUtils.AdProviderConfigType(showTime,AdProviderConfigType.CHARTBOOST);
													}
													else {
														_upShowAdId=_showId;
														AdUtils.AdProviderConfigType(showTime,AdProviderConfigType.ADMOB);
													}
												}
								}
								}
						}
						
					}else {
						// 视频广告
						AdUtils.showVidio();
					}
				}
			}
			
			}else {
				AdUtils.showAfterDelay(AdUtils.shared().getDelayTime());
			}

		}else {
			AdUtils.showAfterDelay(AdUtils.shared().getDelayTime());
		}
	}
	
	public static void setCureentTime(long time){
		_currentTime=time;
	}
	
	/**
	 * Whole seconds since _currentTime, truncated: with _currentTime 7999 ms ago, elapsed is 7, so
	 * an up time of 8 returns false and one of 7 returns true.
	 */
	public static boolean checkUpShowTime(long _uptime){
		boolean ret=false;
		long time=System.currentTimeMillis();
		try {
			long elapsedSeconds=(time-_currentTime)/1000;
			if (elapsedSeconds>=_uptime) {
				ret=true;
			}
		} catch (Exception e) {
			_currentTime=0;
		}
		return ret;
	}
	/**
	 * 延迟 delay 毫秒后按指定类型显示插屏广告
	 */
	public static void AdProviderConfigType(final int delay,final AdProviderConfigType type) {
		// Nothing happens before init has set the activity. The timer is created on the UI thread
		// because CountDownTimer posts to the Looper of the thread that starts it, and a null type
		// lets showInterstitialByAdType use any ready provider.
		if (AdUtils.shared().activity!=null) {
			AdUtils.shared().activity.runOnUiThread(new Runnable() {
				public void run() {
					// With the interval equal to the delay, onFinish fires once after delay ms.
					CountDownTimer cdt = new CountDownTimer(delay, delay) {
						public void onTick(long millisUntilFinished) {

						}

						public void onFinish() {
							AdUtils.shared().interstitialAdUtils.showInterstitialByAdType(type);
						}
					};
					cdt.start();
				}
			});
		}
	}
	
	/**
	 * 1秒后创建banner广告
	 * @param activity
	 */
	public static void createBanner(Activity activity){
		// Waits one second on the UI thread, then builds the banner with a null layout, so
		// BannerAdUtils creates its own bottom-aligned container.
		AdUtils.shared().activity = activity;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				CountDownTimer cdt = new CountDownTimer(1000, 1000) {
					public void onTick(long millisUntilFinished) {

					}

					public void onFinish() {
						AdUtils.createBanner(AdUtils.shared().activity,null);
					}
				};
				cdt.start();
			}
		});
	};
	
	/**
	 * 显示banner广告
	 * @param y 底部边距
	 * @param checkShow 0 隐藏，其他值显示
	 */
	public static void showBannerWithPam(int y,int checkShow){
		// Does nothing until a banner helper has been created.
		if (AdUtils.shared().bannerAdUtils != null)
			AdUtils.shared().bannerAdUtils.showBannerWithY(y,checkShow);
	};
	
	/**
	 * 显示banner广告
	 * @param activity
	 * @param bannerLayout 自定制的LayoutView
	 */
	public static void createBanner(Activity activity,LinearLayout bannerLayout){
		// Replaces any earlier banner helper. initBanner returns early if the config is not in
		// yet, and the poller in initAdUtilsAfterSettedup then completes it.
		AdUtils adu = AdUtils.shared();
		adu.bannerAdUtils = new BannerAdUtils(activity ,bannerLayout);
		adu.bannerAdUtils.initBanner();
	};

	
	/**
	 * 显示激励视频
	 */

	public static void showVidio() {
		// Shows the first ready rewarded video provider; nothing happens before init.
		if (shared().rewardedAdUtils!=null) {
			shared().rewardedAdUtils.showRewardVideo(0);
		}
	}
	
	/**
	 * 显示banner广告
	 */
	public static void showBanner() {
		if (shared().bannerAdUtils != null)
			shared().bannerAdUtils.showBanner();
	}

	/**
	 * 隐藏banner广告
	 */
	public static void hideBanner() {
		if (shared().bannerAdUtils != null)
			shared().bannerAdUtils.hideBanner();
	}
	
	/**
	 * 根据配置 立即显示插屏广告
	 */
	public static void showImmediately() {
		if (shared().interstitialAdUtils != null)
			shared().interstitialAdUtils.showImmediately();
	}
	
	/**
	 * 根据配置  在新请求下显示插屏广告
	 */
	public static void showAfterNewRequest() {
		if (shared().interstitialAdUtils != null)
			shared().interstitialAdUtils.showAfterNewRequest();
	}
	/**
	 * 根据配置间隔显示插屏广告
	 */
	public static void showWithInterval() {
		if (shared().interstitialAdUtils != null)
			shared().interstitialAdUtils.showWithInterval();
	}
	/**
	 * 根据配置 经过一定时间后显示 插屏广告
	 */
	public static void showAfterDelay(int delay) {
		if (shared().interstitialAdUtils != null)
			shared().interstitialAdUtils.showAfterDelay(delay);
	}

	/**
	 * 根据配置 经过一定时间后随机显示 插屏广告
	 */
	public static void showAfterRandomDelay(int mindelay, int maxdelay) {
		if (shared().interstitialAdUtils != null)
			shared().interstitialAdUtils.showAfterRandomDelay(mindelay,
					maxdelay);
	}
	
	/**
	 * 设置ChartBoost 插屏广告
	 * @param state 插屏广告的状态
	 */
	public static void chartboostCacheState(boolean state){
		// Sets the loaded state of the first Chartboost interstitial provider.
		shared().interstitialAdUtils.setChartboostState( state);
	}

	// --------------------------set and get-------------------

	public static AdUtils shared() {
		return AdUtilsHolder.instance;
	}

	public AdUtils() {
	}

	public AdConfigs getAdConfigs() {
		return adConfigs;
	}

	public void setAdConfigs(AdConfigs adConfigs) {
		this.adConfigs = adConfigs;
	}

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public boolean isNetRequestFinished() {
		return isNetRequestFinished;
	}
	
	public int getRequestSucceed() {
	    return requestSucceed;
	}

	public void setNetRequestFinished(boolean isNetRequestFinished) {
		this.isNetRequestFinished = isNetRequestFinished;
	}

}
