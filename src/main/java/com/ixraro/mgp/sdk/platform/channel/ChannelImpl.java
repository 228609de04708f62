/*
 * Connects the platform's channel layer to the UCGameSdk. initSDK reads the channel game id from
 * config, registers an annotated event receiver and starts SDK init. The receiver's subscribed
 * handlers pass init, login, logout, exit and pay-close results on to getHandle(). Payment has two
 * steps: pay() posts order data to a signing gateway, and the returned sign is handed to ucSDKPay,
 * which opens the SDK pay screen. pay() stores the order id and goods in fields that the later
 * asynchronous callbacks read. The gameStarted, roleCreate and roleUpgrade hooks share
 * roleDataUpload.
 */
package com.ixraro.mgp.sdk.platform.channel;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.ixraro.mgp.sdk.platform.api.code.Mode;
import com.ixraro.mgp.sdk.platform.api.code.ResultCode;
import com.ixraro.mgp.sdk.platform.base.AbstractChannel;
import com.ixraro.mgp.sdk.platform.bean.Goods;
import com.ixraro.mgp.sdk.platform.utils.PlatformLog;
import com.ixraro.mgp.sdk.security.CYSecurity;
import com.ixraro.mgp.sdk.volley.Volley;
import com.ixraro.mgp.sdk.volley.interfaces.RequestHeaders;
import com.ixraro.mgp.sdk.volley.interfaces.callback.OnNetworkCallBack;
import com.ixraro.mgp.sdk.volley.request.BeanRequest;

import java.text.DecimalFormat;
import java.util.Map;

import org.json.JSONObject;

/**
 *  类描述: UC九游渠道操作 
 */
public class ChannelImpl extends AbstractChannel {
	/**
	 * Prefix on every log line this class writes, so its output can be filtered.
	 */
	private static final String TAG = "UC九游渠道->";
	/** 设置渠道的GAMEID */
	private String ucGameId;
	/**
	 * Written at the start of pay() and read later by the signing callbacks, ucSDKPay and the
	 * pay-close event, so a newer pay() call replaces the order those callbacks report.
	 */
	private String mOrderId;
	private Goods mGoods;

    
	SDKEventReceiver receiver = new SDKEventReceiver() {

        /** 初始化回调 */
        @Subscribe(event = 1)
        private void onInitSucc() {
        	PlatformLog.e(TAG, "初始化成功");
            ChannelImpl.this.getHandle().initSuccess();
        }

        /** 初始化回调 */
        @Subscribe(event = 2)
        private void onInitFailed(String data) {
        	PlatformLog.e(TAG, "初始化失败,data:"+data);
        	// Failure is reported with the INIT_FAILED_4014 code, and the SDK's data string is
        	// passed on as the message.
        	ChannelImpl.this.getHandle().initFailed(ResultCode.INIT_FAILED_4014.getCode(), data);
        }

        /** 登录回调 */
        @Subscribe(event = 4)
        private void onLoginSucc(String sid) {
        	// Login is not finished here; the SDK session id is packed with ucGameId and device
        	// details into a Bundle so the handle can verify the token. ucGameId is only set by
        	// initSDK, so that must have run first.
        	String channelId = ChannelImpl.this.getConfig().getParam().getChannelId();
    		Bundle loginBundle = new Bundle();
    		loginBundle.putString("gameId", ucGameId);
    		loginBundle.putString("sid", sid);
    		// DEBUG mode sends "0"; every other mode, PRE_RELEASE included, sends "1".
    		loginBundle.putString("flag", getConfig().getMode() == Mode.DEBUG ? "0" : "1");
    		loginBundle.putString("ver", "V3");
    		loginBundle.putString("userip", getConfig().getIp());
    		loginBundle.putString("deviceid", getConfig().getDeviceId());
    		loginBundle.putString("channel_id", channelId);
    		loginBundle.putString("opcode", "10001");
    		PlatformLog.e(TAG,"登录成功,去验证TOKEN参数:"+loginBundle.toString());
    		ChannelImpl.this.getHandle().loginSuccess(loginBundle);
        }

        /** 登录回调 */
        @Subscribe(event = 5)
        private void onLoginFailed(String data) {
        	/** 登录失败 */
        	PlatformLog.e(TAG, "登录失败:"+(TextUtils.isEmpty(data)?"":data));
            // The failure reason is only logged; the handle gets no details.
            ChannelImpl.this.getHandle().loginFailed();
        }

        /** 注销回调 */
        @Subscribe(event = 13)
        private void onLogoutSucc() {
        	PlatformLog.e(TAG, "注销成功");
        	ChannelImpl.this.getHandle().logout();
        }
        
        /** 注销回调 */
        @Subscribe(event = 14)
        private void onLogoutFailed() {
        	// Only logged; the handle is not told the logout failed.
        	PlatformLog.e(TAG, "注销失败");
        }
        
        /** 退出回调 */
        @Subscribe(event = 16)
        private void onExitCanceled(String emsg) {
        	
        }

        /** 退出回调 */
        @Subscribe(event = 15)
        private void onExit(String emsg) {
        	// Only this exit event reaches the handle; the canceled-exit handler above does
        	// nothing.
        	ChannelImpl.this.getHandle().exitGame();
        }
        
        /** 创建订单 */
        @Subscribe(event = 7)
        private void onCreateOrderSucc(OrderInfo orderInfo) {
        	// Order creation is only logged; the handle is not called.
        	PlatformLog.e(TAG, "支付订单创建成功!");
        }
        
        /** 支付退出 */
        @Subscribe(event = 8)
        private void onPayUserExit(OrderInfo orderInfo) {
        	PlatformLog.e(TAG,"支付界面关闭!");
        	// Cancel is reported with the order id and price stored by the last pay() call, so it
        	// depends on pay() having run.
        	ChannelImpl.this.getHandle().payCancel(mOrderId, mGoods.getGoodsPrice());
        }


    };

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
	}

	@Override
	protected void onAppCreate() {
		
	}

	@Override
	public void initSDK() throws Exception {
		// A missing key makes getString throw JSONException, and a non-numeric id makes parseInt
		// throw NumberFormatException; both leave initSDK, since it declares throws Exception.
		ucGameId = getConfig().getParam().getJson().getString("app_game_id_uc");
		ParamInfo gameParamInfo = new ParamInfo();
		gameParamInfo.setGameId(Integer.parseInt(ucGameId));
        gameParamInfo.setOrientation(getConfig().isLandscape() ? UCOrientation.LANDSCAPE : UCOrientation.PORTRAIT);
        SDKParams sdkParams = new SDKParams();
        sdkParams.put("gameParams", gameParamInfo);
        // The receiver is registered before initSdk so the init result event already has a
        // handler.
        UCGameSdk.defaultSdk().registerSDKEventReceiver(receiver);
        UCGameSdk.defaultSdk().initSdk(getActivity(), sdkParams);
	}

	@Override
	public void onResume() {

	}

	@Override
	public void onPause() {
	
	}

	@Override
	public void onNewIntent(Intent intent) {
	
	}

	@Override
	public void onDestroy() {
		/** 游戏结束时 */
		UCGameSdk.defaultSdk().unregisterSDKEventReceiver(receiver);
        if (receiver != null) {
            receiver = null;
        }
	}

	@Override
	public void showBindingView() {
		
	}

	@Override
	public void login() {
		try{
			// The login result comes back later through the login success or failure event; the
			// two exceptions caught here are only logged, so the caller gets no failure callback
			// for them.
			UCGameSdk.defaultSdk().login(getActivity(), null);
		}catch(AliLackActivityException ale){
			PlatformLog.e(TAG,"登录时Activity对象为null抛出此异常:"+ale.toString());
		}catch(AliNotInitException anie){
			PlatformLog.e(TAG,"登录时未初始化或正在初始化时调⽤此接⼝抛出异常:"+anie.toString());
		}
	}

	@Override
	public void switchUser() {
	}

	@Override
	public void enterServer() {
		
	}

	@Override
	public void serviceCenter() {
		
	}

	@Override
	public void userCenter() {
	}

	@Override
	public void pay(final String orderId,final Goods goods) {
		try{
			// Stored before any network work so every failure path below can report the same
			// order.
			mOrderId=orderId;
			mGoods=goods;
			
			// DEBUG gives prefix "t", PRE_RELEASE gives "y", and any other mode gives no prefix;
			// the prefix fills the %s in the host name of each template.
			String hostPrefix = getConfig().getMode() == Mode.DEBUG ? "t" : (getConfig().getMode() == Mode.PRE_RELEASE ? "y" : "");
			String baseUrl = "https://%sgateway.vendor.example/gateway/";
			String url = baseUrl + "cyou/order/createSignForAli.json";
			url = String.format(url, hostPrefix);
			String queryUrl = "https://%sservicebilling.vendor.example/service/sdkUcAliPaylist";
			queryUrl = String.format(queryUrl, hostPrefix);
			// The pattern always gives two decimals and at least one integer digit, e.g. 6 becomes
			// "6.00" and 0.5 becomes "0.50".
			DecimalFormat df=new DecimalFormat("######0.00");  
			final String price = df.format(mGoods.getGoodsPrice());
			
			// These fields match what ucSDKPay later gives the SDK: callback_info and cp_order_id
			// both carry the order id, and the amount uses the same format. This way the gateway
			// signs the same values.
			JSONObject params = new JSONObject();
			params.put("app_id", ucGameId);
			params.put("callback_info", mOrderId);
			params.put("amount", price);
			params.put("cp_order_id", mOrderId);
			params.put("account_id", getGameInfo().getChannelOid());
			PlatformLog.e(TAG,"支付前请求签名参数:"+params.toString());
			BeanRequest<String> request = new BeanRequest<String>(BeanRequest.POST, url,"Sign_uc", new OnNetworkCallBack<String>() {
				@Override
				public String onResultParser(Object tag, String data) throws Exception {
					/** 支付前请求签名成功 */
					PlatformLog.e(TAG, "支付前请求签名成功:"+(TextUtils.isEmpty(data)?"":data));
					// The gateway reply must be a JSON object whose "sign" field holds the
					// signature.
					JSONObject json= new JSONObject(data); 
					return json.getString("sign");
				}

				@Override
				public void onHandleResult(Object tag, String result) {
					PlatformLog.e(TAG,"支付前请求到签名=" +(TextUtils.isEmpty(result)?"":result)+ ",开始调起渠道支付");
					// Gets the sign returned by onResultParser and opens the SDK pay screen with
					// it.
					ucSDKPay(result);
				}

				@Override
				public void onHandleError(Object tag, int exceptionCode, String exception) {
					/** 支付前请求签名错误 */
					PlatformLog.e(TAG, "支付前请求签名错误,code="+exceptionCode+",message="+(TextUtils.isEmpty(exception)?"":exception));
					// Gateway errors are reported as payFailed with the stored order and goods.
					getHandle().payFailed(mOrderId, mGoods);
				}

				@Override
				public void onHandleFinish(Object tag) {

				}
			});
			request.setRequestBody(params);
			// The headers are built from the same serialized JSON that is sent as the body, so
			// params must not change once the request is queued.
			request.setAsyncHeaders(new RequestHeaders() {
				@Override
				public Map<String, String> getHeaders(Object tag) {
					return CYSecurity.getInstance().getHeader(params.toString());
				}
			});
			Volley.getInstance().execute(request);
		}catch(Exception e){
			PlatformLog.e(TAG,"支付前请求签名异常:"+e.toString());
			// Any exception while building or queuing the request is reported as a payment
			// failure.
			getHandle().payFailed(mOrderId, mGoods);
		}
		
	}
	
	private void ucSDKPay(final String sign){
		try{
			DecimalFormat df=new DecimalFormat("######0.00");
			// The price is formatted again the same way as in pay(), so the amount sent to the SDK
			// matches the signed amount.
			final String price = df.format(mGoods.getGoodsPrice());
			
			SDKParams sdkParams = new SDKParams();
			sdkParams.put("callbackInfo", mOrderId);
			sdkParams.put("amount", price);
			sdkParams.put("cpOrderId", mOrderId);
			sdkParams.put("accountId", getGameInfo().getChannelOid());
			// States that the gateway's sign was made with MD5.
			sdkParams.put("signType", "MD5");					//签名加密算法
			sdkParams.put("sign", sign);					//签名串
			PlatformLog.e(TAG,"渠道支付请求数据:"+sdkParams.toString());
			/** 调用支付界面 */
			UCGameSdk.defaultSdk().pay(getActivity(), sdkParams);
			
		}catch(Exception e){
			// The SDK pay result is not reported here; only the order-created and pay-closed
			// events come back to the receiver.
			PlatformLog.e(TAG,"渠道支付异常:"+e.toString());
			getHandle().payFailed(mOrderId, mGoods);
		}
	}

	@Override
	public void gameStarted() {
		roleDataUpload("gameStarted()->");
	}

	@Override
	public void roleCreate() {
		roleDataUpload("roleCreate()->");
	}

	@Override
	public void roleUpgrade() {
		roleDataUpload("roleUpgrade()->");
	}
	
	/**
	 * Null role id, role name or server name become "" and are logged, so the SDK always gets
	 * strings for them. Server id and level are turned into strings with String.valueOf.
	 */
	private void roleDataUpload(String logPrefix) {
		PlatformLog.e(TAG,logPrefix + "角色信息上传开始");
		String roleId = getGameInfo().getRoleId();
		String roleName = getGameInfo().getRoleName();
		String serverName = getGameInfo().getServerName();
		String serverId = String.valueOf(getGameInfo().getServerId());
		String roleLevel = String.valueOf(getGameInfo().getRoleLevel());
		if(getGameInfo().getRoleId() == null){
			roleId = "";
			PlatformLog.e(TAG,logPrefix + "角色信息上传->RoleId 不能为空");
		}
		if(getGameInfo().getRoleName() == null){
			roleName = "";
			PlatformLog.e(TAG,logPrefix + "角色信息上传->roleName 不能为空");
		}
		if(getGameInfo().getServerName() == null){
			serverName = "";
			PlatformLog.e(TAG,logPrefix + "角色信息上传->serverName 不能为空");
		}
		
		SDKParams sdkParams = new SDKParams();
		sdkParams.put("roleId", roleId);
		sdkParams.put("roleName", roleName);
		// The level string is parsed back into a Long for the SDK.
		sdkParams.put("roleLevel", Long.valueOf(roleLevel));
		sdkParams.put("roleCTime", getGameInfo().getRoleCreateTime());
		sdkParams.put("zoneId", serverId);
		sdkParams.put("zoneName", serverName);
		// SDK exceptions are caught and logged, so the role hooks do not throw into the game, and
		// the end log line is still written.
		try {
			/** 角色信息上传 */
			UCGameSdk.defaultSdk().submitRoleData(getActivity(), sdkParams);
		} catch (Exception e) {
			PlatformLog.e(TAG,logPrefix+ "角色信息上传异常:" + e.toString());
		}
		PlatformLog.e(TAG,logPrefix + "角色信息上传结束");
	}

	@Override
	public void logout() {
		try{
			// The logout result comes back through the logout success or failure event, not
			// through this call.
			UCGameSdk.defaultSdk().logout(getActivity(), null);
		}catch(Exception e){
			PlatformLog.e(TAG,"注销发生异常:"+e.toString());
		}
	}

	@Override
	public void exit() {
		try{
			// The exit result comes back through the exit or exit-canceled event; the two
			// exceptions caught here are only logged.
			UCGameSdk.defaultSdk().exit(getActivity(), null);
		}catch(AliLackActivityException ale){
			PlatformLog.e(TAG,"退出游戏时Activity对象为null抛出此异常:"+ale.toString());
		}catch(AliNotInitException anie){
			PlatformLog.e(TAG,"退出游戏时未初始化或正在初始化时调⽤此接⼝抛出异常:"+anie.toString());
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		
	}

	@Override
	public void isAuthention() {
		
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		
	}

	@Override
	public void onRestart() {
		
	}

	@Override
	public void onStart() {
		
	}

	@Override
	public void onStop() {
		
	}

}
