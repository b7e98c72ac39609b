/*
 * Names the four ad networks whose configs AdConfigs loads.
 */
package com.ixvavia.uutadsdk.config;

/**
 * 广告提供者类型
 */
public enum AdProviderConfigType {
	ADMOB, UPSIGHT, STARTAPP, CHARTBOOST;
}
