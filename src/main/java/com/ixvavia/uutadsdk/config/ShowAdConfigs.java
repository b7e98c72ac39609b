/*
 * Holds one ad display rule parsed from a "showConfig" entry, with a call counter that decides
 * when the rule fires. The constructor reads every field from string-valued JSON keys.
 * checkCureentCount then advances the counter or resets it on each call.
 */
package com.ixvavia.uutadsdk.config;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowAdConfigs {
	/**
	 * 当前指令次数
	 */
	private int cureentCount;
	
	/**
	 * 展示ID
	 */
	private int showId;
	/**
	 * 展示时间
	 */
	private int showTime;
	/**
	 * 展示的次数
	 */
	private int showCount;
	/**
	 * 展示类型
	 */
	private int showType;
	/**
	 * 展示几率
	 */
	private int showOdds;
	private int show_ad_terrace;
	
	/**
	 * @return the up_show_id
	 */
	public int getUp_show_id() {
		return up_show_id;
	}

	/**
	 * @param up_show_id the up_show_id to set
	 */
	public void setUp_show_id(int up_show_id) {
		this.up_show_id = up_show_id;
	}

	private long up_Time;
	
	/**
	 * @return the up_Time
	 */
	public long getUp_Time() {
		return up_Time;
	}

	/**
	 * @param up_Time the up_Time to set
	 */
	public void setUp_Time(long up_Time) {
		this.up_Time = up_Time;
	}
	
	private int up_show_id;


	
	/**
	 * @return the other_1
	 */
	public int getOther_1() {
		return other_1;
	}

	/**
	 * @param other_1 the other_1 to set
	 */
	public void setOther_1(int other_1) {
		this.other_1 = other_1;
	}

	/**
	 * @return the other_2
	 */
	public int getOther_2() {
		return other_2;
	}

	/**
	 * @param other_2 the other_2 to set
	 */
	public void setOther_2(int other_2) {
		this.other_2 = other_2;
	}

	/**
	 * 备用字段
	 */
	private int other_1;
	private int other_2;
	
	
	/**
	 * 返回true代表次数已到达,返回false代表次数未到
	 */
	public boolean checkCureentCount(){
		// Fires once every showCount + 1 calls. With showCount 2 the calls return false, false,
		// true, and then the counter restarts at 0. A showCount of 0 or less returns true on every
		// call.
		if(cureentCount>=showCount){
			cureentCount = 0;
			return true;
		}else{
			cureentCount++; 
			return false;
		}
	}
	
	public void setCureentCount(int cureentCount) {
		this.cureentCount = cureentCount;
	}

	/**
	 * A missing key throws JSONException, which is only printed, so that field and every later
	 * field keep their default of 0. A non-numeric value throws NumberFormatException, which is
	 * not caught here.
	 */
	public ShowAdConfigs(JSONObject jsonObject){
		try {
			setCureentCount(0); 
			setShowId(Integer.parseInt(jsonObject.getString("show_id")));
			setShowTime(Integer.parseInt(jsonObject.getString("show_time")));
			setShowCount(Integer.parseInt(jsonObject.getString("show_count")));
			setShowType(Integer.parseInt(jsonObject.getString("show_type")));
			setShowOdds(Integer.parseInt(jsonObject.getString("show_odds")));
			setShow_ad_terrace(Integer.parseInt(jsonObject.getString("show_ad_terrace")));
			// up_time is parsed as a long, while every other field is an int.
			setUp_Time(Long.parseLong(jsonObject.getString("up_time")));
			setUp_show_id(Integer.parseInt(jsonObject.getString("up_show_id")));
			setOther_1(Integer.parseInt(jsonObject.getString("other1")));
			setOther_2(Integer.parseInt(jsonObject.getString("other2")));
			
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
	
	
	
	public int getShowId() {
		return showId;
	}

	public void setShowId(int showId) {
		this.showId = showId;
	}

	public int getShowTime() {
		return showTime;
	}

	public void setShowTime(int showTime) {
		this.showTime = showTime;
	}

	public int getShowCount() {
		return showCount;
	}

	public void setShowCount(int showCount) {
		this.showCount = showCount;
	}

	public int getShowType() {
		return showType;
	}

	public void setShowType(int showType) {
		this.showType = showType;
	}

	public int getShowOdds() {
		return showOdds;
	}

	public void setShowOdds(int showOdds) {
		this.showOdds = showOdds;
	}

	public int getShow_ad_terrace() {
		return show_ad_terrace;
	}

	public void setShow_ad_terrace(int show_ad_terrace) {
		this.show_ad_terrace = show_ad_terrace;
	}

	

}
