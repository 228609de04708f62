/*
 * Holds the fill-real-name response and builds one from JSON text through fromJson.
 * CertificationActivity uses its status to decide success and copies its age and birthday into the
 * result intent.
 */
package com.ixraro.mgp.sdk.platform.plugin.certification;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述: 实名认证 信息
 */

public class CertificationInfo {
    private String message;//信息
    private String birthday;//生日
    private boolean phone;//手机验证状态，true表示已验证，false表示未验证
    private boolean sn;//sn值
    private boolean certNum;//证件号码是否实名认证，布尔值，true表示已验证，false表示未验证
    private int age;//年龄
    private int status;//1代表验证成功

    /**
     * Parameter order puts status before age, unlike the field order, so callers must pass them in
     * that order.
     */
    public CertificationInfo(String message, String birthday, boolean phone, boolean sn, boolean certNum, int status, int age) {
        this.message = message;
        this.birthday = birthday;
        this.phone = phone;
        this.sn = sn;
        this.certNum = certNum;
        this.status = status;
        this.age = age;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public boolean isPhone() {
        return phone;
    }

    public void setPhone(boolean phone) {
        this.phone = phone;
    }

    public boolean isSn() {
        return sn;
    }

    public void setSn(boolean sn) {
        this.sn = sn;
    }

    public boolean isCertNum() {
        return certNum;
    }

    public void setCertNum(boolean certNum) {
        this.certNum = certNum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    /**
     * message, birthday, phone, sn and certNum are required: getString and getBoolean throw
     * JSONException if any is missing or of the wrong type, and the caller turns that into
     * ParseError. status and age use optInt, so a missing value becomes 0, which for status means
     * not successful.
     */
    public static CertificationInfo fromJson(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        String message = object.getString("message");
        String birthday = object.getString("birthday");
        boolean phone = object.getBoolean("phone");
        boolean sn = object.getBoolean("sn");
        boolean certNum = object.getBoolean("certNum");
        int status = object.optInt("status");
        int age = object.optInt("age");
        return new CertificationInfo(message, birthday, phone, sn, certNum, status,age);
    }
}
