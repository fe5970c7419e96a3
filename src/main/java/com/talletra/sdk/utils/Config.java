/*
 * Holds the aggregate SDK's game id, app key, CP id and pay key as string constants.
 */
package com.talletra.sdk.utils;

/**
 * 聚合sdk游戏参数配置类<br>
 */
public class Config {

	
	public static final String APP_ID = "YOUR_APP_ID";		//聚合后的游戏id
	public static final String APP_KEY = "YOUR_APP_KEY";
	public static final String CP_ID = "YOUR_CP_ID";
	public static final String PAY_KEY = "YOUR_PAY_KEY";
	
}
