/*
 * Static app-wide settings: a debug flag that code in the package can reassign, and the app keys
 * and secrets for QQ, WeChat, Sina and UMKEY.
 */
package com.zenlanor.xjkp5;

public class XianJianConfig {

	static boolean IsDebug = true;
	static final String QQ_APPID = "YOUR_QQ_APPID";
	static final String QQ_APPKEY = "YOUR_QQ_APPKEY";

	static final String WEIXIN_APPKEY = "YOUR_WEIXIN_APPKEY";
	static final String WEIXIN_APPSECRET = "YOUR_WEIXIN_APPSECRET";

	static final String SINA_APPKEY = "YOUR_SINA_APPKEY";
	static final String SINA_APPSECRET = "YOUR_SINA_APPSECRET";

	static final String UMKEY = "YOUR_UMKEY";


 }
