/*
 * Android Application subclass that stores itself in a static field when created and offers static
 * wrappers around TalkingData game-analytics calls for account, mission, virtual currency and item
 * events. The account setters share one lazily created TDGAAccount: each calls checkAccount first,
 * which creates the account from the last stored id if none exists yet. Every TalkingData call
 * except the one in onCustomEvent sits in a try block that only prints the stack trace, so
 * analytics failures do not reach the caller. The lifecycle overrides defer to the channel base
 * class.
 */
package com.gameanalytics.td;

import android.content.Context;
import android.content.res.Configuration;

import com.ixraro.mgp.sdk.platform.channel.ChannelApplication;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.HashMap;
import java.util.Map;

public class DCApplication extends ChannelApplication {
	/**
	 * Last id passed to setAccount, kept so checkAccount can create the account again later.
	 */
	private static String accountId_="";
	/**
	 * Shared account handle used by every setter below. It is null until a setAccount call returns
	 * an account.
	 */
	private static TDGAAccount mAccount = null;
	/**
	 * Assigned in onCreate. getDeviceID passes it to TalkingData as the Context.
	 */
	private static DCApplication App =null;

	/**
	 * Returns null until onCreate has run.
	 */
	public static Object getApp(){
		return App;
	}
	
	/**
	 * While mAccount is null, each account setter calls this, so it retries creation with the
	 * stored id every time until it succeeds.
	 */
	static void checkAccount(){
		try {
			if(mAccount == null){
				setAccount(accountId_);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 账户开户
	 * @param c
	 */
	static void setAccount(String accountId){
		try {
			// The id is stored before the SDK call, so if that call fails, checkAccount can still
			// retry with it.
			accountId_=accountId;
			mAccount = TDGAAccount.setAccount(accountId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	
	/**
	 * 设置等级
	 * @param lv
	 */
	static void setLevel(int lv){
		try {
			checkAccount();
			// If no account could be created, mAccount is still null here. The
			// NullPointerException is caught below and the level is dropped. The other setters
			// behave the same way.
			mAccount.setLevel(lv);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 游戏区服务器
	 * @param serverName
	 */
	static void setGameServer(String serverName){
		try {
			checkAccount();
			mAccount.setGameServer(serverName);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 账户名
	 * @param name
	 */
	static void setAccountName(String name){
		try {
			checkAccount();
			mAccount.setAccountName(name);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 性别
	 * @param gender
	 */
	static void setGender(int gender){
		try {
			checkAccount();
			// Only 2 maps to FEMALE. Any other value, for example 0 or 1, maps to MALE.
			if(gender == 2){
				mAccount.setGender(TDGAAccount.Gender.FEMALE);
			}else{
				mAccount.setGender(TDGAAccount.Gender.MALE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 年龄
	 * @param age
	 */
	static void setAge(int age){
		try {
			checkAccount();
			mAccount.setAge(age);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 账户类型 
	 * @param type
	 */
	static void setAccountType(int type){
		try {
			checkAccount();
			// type is used as an ordinal, so 0 picks the first AccountType constant. A negative or
			// too-large type throws ArrayIndexOutOfBoundsException, which is caught, and nothing
			// is set.
			mAccount.setAccountType(TDGAAccount.AccountType.values()[type]);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * distribution注册账号回调.
     * 
     * @param userId
     */
    public static void adRegister(String userId) {

    }

    /**
     * distribution账号登录回调.
     * 
     * @param userId
     */
    public static void adLogin(String userId) {

    }

    /**
     * distribution创建角色回调.
     * 
     * @param roleName
     */
    public static void adCreateRole(String roleName) {

    }

    /**
     * distribution下单操作回调.
     * 
     * @param orderId
     * @param productName
     * @param price
     * @param currency
     * @param channel
     * @param remark
     * @param quantity
     * @param serverId
     */
    public static void adPlaceOrder(String orderId, String productName, String price, String currency,
            String channel, String remark, String quantity, String serverId) {
    	try {
    		Integer.parseInt(price);
			Integer.parseInt(quantity);
			Integer.parseInt(serverId);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }

    /**
     * distribution支付成功回调.
     * 
     * @param orderId
     * @param productName
     * @param price
     * @param currency
     * @param channel
     */
    public static void adPaySuccess(String orderId, String productName, String price, String currency,
            String channel) {
    	try {
    		Integer.parseInt(price);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }

    /**
     * 自定义支持事件.
     * 
     * @param eventId
     */
    public static void adEvent(String eventId) {
		try {
			Integer.parseInt(eventId);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    /**
     * 接收深度连接回调.
     * 
     * @param url
     */
    public static void adReceiveDeepLink(String url) {

    }
    public static void onPurchase(String eventId, int count, float totalMoney){
    	try {
			TDGAItem.onPurchase(eventId, count, totalMoney);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

	/**
	 * 获取设备ID
	 * @return
     */
    static String getDeviceID(){
		try {
			// Depends on App, so it should run after onCreate.
			return TalkingDataGA.getDeviceId(App);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only when the SDK call throws. The empty string signals that no id was obtained.
		return "";
	}

    /**
     * 充值请求
     * @param orderId    充值请求id
     * @param iapId      物品id
     * @param currencyAmount    充值金额
     * @param currencyType      货币类型
     * @param virtualCurrencyAmount   虚拟货币数量
     * @param paymentType      付款渠道,微信,支付宝
     */
    public static void onChargeRequest(String orderId, String iapId, float currencyAmount, String currencyType,float virtualCurrencyAmount, String paymentType){
    	try {
			// Starts a charge keyed by orderId. onChargeSuccess with the same orderId marks it as
			// completed.
			TDGAVirtualCurrency.onChargeRequest(orderId, iapId, currencyAmount, currencyType, virtualCurrencyAmount, paymentType);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }

	/**
     * 充值成功
     * @param orderId 充值请求id
     */
    public static void onChargeSuccess(String orderId){
    	try {
			TDGAVirtualCurrency.onChargeSuccess(orderId);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }

	/**
	 * 进入关卡
     * @param eventId  关卡名称
     */
    public static void onBegin(String eventId){
    	try {
			// Opens a mission named eventId. onCompleted or onFailed with the same name closes it.
			TDGAMission.onBegin(eventId);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
	
	/**
	 * 完成关卡
	 * @param eventId  关卡名称
	 */
	public static void onCompleted(String eventId ){
    	try {
			TDGAMission.onCompleted(eventId);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
 
	/**
	 * 关卡失败
	 * @param eventId  关卡名称
	 * @param failedCause
	 */
	public static void onFailed(String eventId, String failedCause){
    	try {
			TDGAMission.onFailed(eventId, failedCause);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
    
    /**
     * 奖励虚拟货币
     * @param currencyAmount
     * @param reason  货币来源
     */
	public static void onReward(float currencyAmount, String reason){
    	try {
			TDGAVirtualCurrency.onReward(currencyAmount, reason);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }

    /**
     * 消耗物品
     */
    public static void onUse(String item, int itemCount){
    	try {
			TDGAItem.onUse(item, itemCount);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }

	/**
	 * 自定义事件
	 * @param eventId
	 */
	public static void onCustomEvent(String eventId){
		// The map stays empty, so the event is sent without parameters. Unlike the other wrappers,
		// this call is not in a try block, so its exceptions reach the caller.
		Map<String, Object> kvMaps = new HashMap<String, Object>();
		TalkingDataGA.onEvent(eventId, kvMaps);
	}


    public void onEnterLoginPage() {

    }

    public void onEnterRegisterPage() {

    }

    public void onFinishLoaded(long number) {

    }
    
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set after super.onCreate, so getApp and getDeviceID see the instance once the base setup
        // has finished.
        App =this;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
