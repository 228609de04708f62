/*
 * Runs real-name age checks for the channel through two request types. "certificationInfo" reads
 * the login token JSON and stores the uid, token, debug mode and anti-addiction switch. It then
 * POSTs the device id and token to the token-info path and reports the adult status to
 * ChannelHandle. "certificationIntent" opens CertificationActivity for a result, and
 * onActivityResult turns that screen's result codes into ChannelHandle calls. initCurrencyRes must
 * run first, because channelHandle is set only there and all result callbacks use it.
 */
package com.ixraro.mgp.sdk.platform.plugin;

import android.app.Application;
import android.content.Intent;

import com.ixraro.mgp.sdk.platform.api.code.AuthCode;
import com.ixraro.mgp.sdk.platform.bean.ErrorResult;
import com.ixraro.mgp.sdk.platform.core.ChannelHandle;
import com.ixraro.mgp.sdk.platform.plugin.certification.CertificationActivity;
import com.ixraro.mgp.sdk.platform.plugin.certification.Host;
import com.ixraro.mgp.sdk.platform.plugin.certification.PluginUtils;
import com.ixraro.mgp.sdk.platform.plugin.certification.TokenInfo;
import com.ixraro.mgp.sdk.platform.utils.PlatformLog;
import com.ixraro.mgp.sdk.security.CYSecurity;
import com.ixraro.mgp.sdk.volley.Volley;
import com.ixraro.mgp.sdk.volley.error.ParseError;
import com.ixraro.mgp.sdk.volley.interfaces.RequestHeaders;
import com.ixraro.mgp.sdk.volley.interfaces.callback.OnNetworkCallBack;
import com.ixraro.mgp.sdk.volley.request.BeanRequest;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述: 认证插件
 */

public class CertificationPlugin extends AbstractCurrencyPlugin {

    /**
     * AUTH_SUCCESS, AUTH_FAILED and AUTH_CACEL are the result codes onActivityResult matches.
     * AUTH_REQUEST_CODE tags the startActivityForResult call so its result can be told apart.
     */
    public static final int AUTH_FAILED = 2002;
    public static final int AUTH_CACEL = 2003;
    public static final int AUTH_REQUEST_CODE = 1401;//开启插件界面
    public static final int AUTH_SUCCESS = 2001;
    /**
     * Path appended to whichever host Host.getURL picks for debugMode.
     */
    public static String TOKEN_INFO = "/gateway/cyou/orangelo/account/phone/tokeninfo.json";
    /**
     * uid and token come from the "cyid" and "cysid" token fields. They stay null until a
     * certificationInfo request arrives with a parsable token.
     */
    private String uid;
    private String token;
    private boolean available;//防沉迷开关
    /**
     * Stays 0 until set, and Host.getURL maps 0 to the same host as its default case.
     */
    private int debugMode;
    private ChannelHandle channelHandle;

    @Override
    protected void onAppCreate() {
        super.onAppCreate();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initCurrencyRes(Application application) {
        channelHandle = ChannelHandle.getHandle();
    }

    @Override
    public void currencyReqMet(String type, String... arg) {
        // All three args must be present. An empty string leaves that field's earlier value in
        // place. For example, {"", "1", ""} changes only debugMode, to 1.
        if (type.equals("certificationInfo")) {
            // arg[0]:token参数 arg[1]：debugMode arg[2]：available
            if (arg[0].length() != 0) {
                try {
                    JSONObject jsonObject = new JSONObject(arg[0]);
                    uid = jsonObject.getString("cyid");
                    token = jsonObject.getString("cysid");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (arg[1].length() != 0) {
                // A non-numeric arg[1] makes parseInt throw NumberFormatException, and nothing
                // here catches it.
                debugMode = Integer.parseInt(arg[1]);
            }
            if (arg[2].length() != 0) {
                // parseBoolean returns true only for "true", in any letter case. Any other
                // non-empty text sets available to false.
                available = Boolean.parseBoolean(arg[2]);
            }
            PlatformLog.d("CertificationPlugin debugMode:" + debugMode);
            // The request is sent even when token parsing failed. In that case it carries whatever
            // token was stored before.
            certificationPluginInfo(available);

        } else if (type.equals("certificationIntent")) {
            certificationPluginIntent();
        }
    }

    private void certificationPluginInfo(final boolean available) {
        JSONObject dataJsonObj = new JSONObject();
        try {
            String deviceId = PluginUtils.getLocalDeviceId(getActivity());
            dataJsonObj.put("device_id", deviceId);
            dataJsonObj.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body text is captured once, so the header callback signs the same JSON that is set
        // as the request body.
        final String signData = dataJsonObj.toString();
        String url = Host.getURL(debugMode, TOKEN_INFO);
        BeanRequest request = new BeanRequest<TokenInfo>(
                BeanRequest.POST,
                url, "CFT_INFO",
                new OnNetworkCallBack<TokenInfo>() {

                    @Override
                    public TokenInfo onResultParser(Object tag, String result) throws ParseError {
                        PlatformLog.d("certificationInfo content : " + result);
                        try {
                            return TokenInfo.fromJson(result);
                        } catch (JSONException e) {
                            throw new ParseError();
                        }
                    }

                    @Override
                    public void onHandleResult(Object tag, TokenInfo info) {
                        // The adult flag takes priority over age. isAdult 1 closes the
                        // anti-addiction check with the stored switch, whatever the age is.
                        int isAdult = info.getIsAdult();
                        int age = info.getAge();
                        if (isAdult == 1) {
                            channelHandle.certificatePluginInfoClose(available);//不防沉迷
                            return;
                        }

                        // When isAdult is not 1, the age picks the code. For example, 15 gives
                        // AUTH_NO_ADULT and 20 gives AUTH_ADULT. Zero or a negative age falls
                        // through to NO_AUTH.
                        if (age > 0 && age < 18) {//未成年人
                            channelHandle.certificateInfoSuccess(AuthCode.AUTH_NO_ADULT.getCode(), info.getBirthday(), age);
                        } else if (age >= 18) {//已成年人
                            channelHandle.certificateInfoSuccess(AuthCode.AUTH_ADULT.getCode(), info.getBirthday(), age);
                        } else {
                            channelHandle.certificateInfoSuccess(AuthCode.NO_AUTH.getCode(), info.getBirthday(), age);//未实名认证
                        }
                    }

                    @Override
                    public void onHandleError(Object tag, int errCode, String errMsg) {
                        // A 400 carries a JSON error body, and its client message is passed on. If
                        // that body cannot be parsed, the parse exception's message is sent
                        // instead. Other codes pass errMsg unchanged.
                        if (errCode == 400) {
                            try {
                                ErrorResult result = ErrorResult.fromJson(errMsg);
                                channelHandle.certificateInfoFailed(result.getClient_message());
                            } catch (JSONException e) {
                                e.printStackTrace();
                                channelHandle.certificateInfoFailed(e.getMessage());
                            }
                        } else {
                            channelHandle.certificateInfoFailed(errMsg);
                        }
                    }

                    @Override
                    public void onHandleFinish(Object tag) {

                    }
                });

        request.setRequestBody(dataJsonObj);
        request.setAsyncHeaders(new RequestHeaders() {
            @Override
            public Map<String, String> getHeaders(Object tag) {
                return CYSecurity.getInstance().getHeader(signData);
            }
        });
        Volley.getInstance().execute(request);
    }

    private void certificationPluginIntent() {
        // uid may still be null if no token was parsed; the activity receives it as-is as its user
        // id.
        Intent cfSDKIntent = new Intent(getActivity(), CertificationActivity.class);
        cfSDKIntent.putExtra("uid", uid);
        cfSDKIntent.putExtra("debugMode", debugMode);
        getActivity().startActivityForResult(cfSDKIntent, AUTH_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        PlatformLog.d("onActivityResult requestCode : " + requestCode);
        PlatformLog.d("onActivityResult resultCode : " + resultCode);
        switch (requestCode) {
            case AUTH_REQUEST_CODE:
                // A success result with no intent is reported as NO_RESULT, with an empty birthday
                // and age 0.
                if (resultCode == AUTH_SUCCESS) {//认证成功
                    if (intent == null) {
                        channelHandle.certificateInfoSuccess(AuthCode.NO_RESULT.getCode(), "", 0);
                    } else {
                        // A missing "age" extra defaults to 0, which lands in the under-18 branch.
                        // For example, 17 gives AUTH_NO_ADULT and 18 gives AUTH_ADULT. Unlike the
                        // server path above, age 0 here counts as a minor.
                        int age = intent.getIntExtra("age", 0);                //年龄
                        String birthday = intent.getStringExtra("birthday");  //出生日期
                        if (age < 18) {//未成年人
                            channelHandle.certificateInfoSuccess(AuthCode.AUTH_NO_ADULT.getCode(), birthday, age);
                        } else {//已成年人
                            channelHandle.certificateInfoSuccess(AuthCode.AUTH_ADULT.getCode(), birthday, age);
                        }
                    }
                } else if (resultCode == AUTH_FAILED) {//认证失败
                    String msg = "认证失败";
                    // If an intent is present but has no "error" extra, msg becomes null instead
                    // of the default text.
                    if (intent != null)
                        msg = intent.getStringExtra("error"); //返回失败信息
                    channelHandle.certificateInfoFailed(msg);

                } else if (resultCode == AUTH_CACEL) {//取消认证 时
                    // A cancel is reported through the success callback with NO_AUTH, an empty
                    // birthday and age 0, not as a failure.
                    channelHandle.certificateInfoSuccess(AuthCode.NO_AUTH.getCode(), "", 0);
                }
                break;
            // Other request codes are ignored, as are any result codes for this request other than
            // the three above.
            default:
                break;
        }

    }
}
