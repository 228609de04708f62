/*
 * Collects a real name and an ID card number and checks them locally. It then POSTs them, together
 * with the device id, local IP and the uid from the launch intent, to the fill-real-name path on
 * the host chosen by debugMode. A response with status 1 puts age and birthday in the result
 * intent and finishes with AUTH_SUCCESS. Any other outcome shows a toast and keeps the screen open
 * for another try. The close button finishes with AUTH_CACEL and no data. A progress dialog shows
 * while the request runs and is dismissed on result, error, finish and destroy.
 */
package com.ixraro.mgp.sdk.platform.plugin.certification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.ixraro.mgp.sdk.baas.ui.widget.CommonProgressDialog;
import com.ixraro.mgp.sdk.platform.bean.ErrorResult;
import com.ixraro.mgp.sdk.platform.plugin.CertificationPlugin;
import com.ixraro.mgp.sdk.platform.utils.NetWorkUtils;
import com.ixraro.mgp.sdk.platform.utils.PlatformLog;
import com.ixraro.mgp.sdk.platform.utils.ResourcesUtil;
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
 * 描述:实名认证
 */

public class CertificationActivity extends Activity implements View.OnClickListener {

    /**
     * Path appended to the host that Host.getURL picks for debugMode.
     */
    public static String AUTH_IDCARD = "/gateway/cyou/orangelo/account/phone/fillrealname.json";
    private EditText mgp_auth_name_edv;
    private EditText mgp_auth_cdcard_edv;
    private Button login_btn;
    private ImageButton close_btn;
    private String user_name;
    private String user_idcard;
    private String uid;
    private CommonProgressDialog dialog;
    /**
     * Created once in onCreate and given extras only on a successful response.
     */
    private Intent intent;
    private int debugMode;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourcesUtil.getLayout("cft_chang_you_plugin_certificaion"));
        // Views are looked up by resource name through ResourcesUtil, so the layout must define
        // these exact names.
        mgp_auth_name_edv = findViewById(ResourcesUtil.getId("cft_chang_you_auth_idcard_name_EditText"));
        mgp_auth_cdcard_edv = findViewById(ResourcesUtil.getId("cft_chang_you_auth_idcard_code_EditText"));
        login_btn = findViewById(ResourcesUtil.getId("cft_chang_you_auth_idcard_login_Button"));
        close_btn = findViewById(ResourcesUtil.getId("cft_chang_you_include_title_close_ImageButton"));
        login_btn.setOnClickListener(this);
        close_btn.setOnClickListener(this);
        Bundle extras = getIntent().getExtras();
        // With no extras, uid stays null and debugMode stays 0.
        if (extras != null) {
            uid = extras.getString("uid");
            debugMode = extras.getInt("debugMode");
        }
        intent = new Intent();
        dialog = new CommonProgressDialog(this);
    }

    @Override
    public void onClick(View v) {
        // Ids are resolved by name on every click and compared with the clicked view's id.
        if (v.getId() == ResourcesUtil.getId("cft_chang_you_include_title_close_ImageButton")) {
            setResult(CertificationPlugin.AUTH_CACEL);
            finish();
        } else if (v.getId() == ResourcesUtil.getId("cft_chang_you_auth_idcard_login_Button")) {
            user_name = mgp_auth_name_edv.getText().toString().trim();
            user_idcard = mgp_auth_cdcard_edv.getText().toString().trim();

            // The name is checked first, and the ID card only when the name is non-empty, so each
            // click shows at most one toast and only valid input is sent.
            if (TextUtils.isEmpty(user_name)) {
                Toast.makeText(this, ResourcesUtil.getString("cft_chang_you_auth_idcard_srt_4"), Toast.LENGTH_SHORT).show();
            } else if (!PluginUtils.checkIdCard(user_idcard)) {
                Toast.makeText(this, ResourcesUtil.getString("cft_chang_you_auth_idcard_srt_5"), Toast.LENGTH_SHORT).show();
            } else {//发送网络请求
                sendIdCardInfo(user_name, user_idcard);
            }

        }
    }

    /**
     * 发送网络请求
     *
     * @param user_name   真实名字
     * @param user_idcard 身份证
     */
    private void sendIdCardInfo(String user_name, String user_idcard) {
        // The dialog is shown before the body is built. Every callback path below dismisses it.
        startLoadDialog();
        String deviceId = PluginUtils.getLocalDeviceId(this);
        String ip = NetWorkUtils.getLocalIpAddress(this);//IP
        JSONObject dataJsonObj = new JSONObject();
        try {
            dataJsonObj.put("device_id", deviceId);
            dataJsonObj.put("user_id", uid);
            dataJsonObj.put("ip", ip);
            dataJsonObj.put("sn", user_name);
            dataJsonObj.put("cerNum", user_idcard);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body text is captured once, so the header callback signs the same JSON that is set
        // as the request body.
        final String signData = dataJsonObj.toString();

        String url = Host.getURL(debugMode, AUTH_IDCARD);
        BeanRequest request = new BeanRequest<CertificationInfo>(BeanRequest.POST, url, "CFT_IDCARD",
                new OnNetworkCallBack<CertificationInfo>() {

                    @Override
                    public CertificationInfo onResultParser(Object tag, String content) throws Exception {
                        PlatformLog.d("certificationIntent content : " + content);
                        try {
                            return CertificationInfo.fromJson(content);
                        } catch (JSONException e) {
                            throw new ParseError();
                        }
                    }

                    @Override
                    public void onHandleResult(Object tag, CertificationInfo certificationInfo) {
                        // Only status 1 counts as success. A missing status reads as 0 through
                        // optInt, so it shows the server message and leaves the form open.
                        if (certificationInfo.getStatus() == 1) {
                            intent.putExtra("age", certificationInfo.getAge());
                            intent.putExtra("birthday", certificationInfo.getBirthday());
                            setResult(CertificationPlugin.AUTH_SUCCESS, intent);
                            finish();
                        } else {
                            Toast.makeText(CertificationActivity.this, certificationInfo.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        // Runs after finish() on success too, so the dialog is closed whatever the
                        // status.
                        destroyLoadDialog();
                    }

                    @Override
                    public void onHandleError(Object tag, int errCode, String errMsg) {

                        // A 400 carries a JSON error body, and its client message is shown. If
                        // that body cannot be parsed, the exception message is shown instead.
                        if (errCode == 400) {
                            try {
                                ErrorResult result = ErrorResult.fromJson(errMsg);
                                Toast.makeText(CertificationActivity.this, result.getClient_message(), Toast.LENGTH_SHORT).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(CertificationActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(CertificationActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                        }
                        destroyLoadDialog();
                    }

                    @Override
                    public void onHandleFinish(Object tag) {
                        // Also runs after result or error, so dismiss can be called twice for one
                        // request.
                        destroyLoadDialog();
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

    private void startLoadDialog() {
        if (dialog != null) {
            dialog.show();
        }
    }

    private void destroyLoadDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a request still running at close from leaving the dialog showing.
        destroyLoadDialog();
    }


}
