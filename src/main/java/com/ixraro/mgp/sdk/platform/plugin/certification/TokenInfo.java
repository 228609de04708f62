/*
 * Holds one user's token record (uid, token, nick, res, birthday, age and isAdult), built either
 * through the constructor or by fromJson from JSON text. Every field has a getter and a setter, so
 * the record can be changed after creation, and toString prints all seven fields.
 */
package com.ixraro.mgp.sdk.platform.plugin.certification;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenInfo {
    private String uid;
    private String token;
    private String nick;
    private String res;
    private String birthday;
    private int age;
    private int isAdult;
    /**
     * Arguments map one-to-one onto the fields in declaration order; nothing is checked, so null
     * strings are kept as given.
     */
    public TokenInfo(String uid, String token, String nick, String res, String birthday, int age, int isAdult) {
        this.uid = uid;
        this.token = token;
        this.nick = nick;
        this.res = res;
        this.birthday = birthday;
        this.age = age;
        this.isAdult = isAdult;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    /**
     * isAdult is an int flag, not a boolean; fromJson stores 0 when the key is absent, so an
     * absent key and an explicit 0 look the same here.
     */
    public int getIsAdult() {
        return isAdult;
    }

    public void setIsAdult(int isAdult) {
        this.isAdult = isAdult;
    }

    @Override
    public String toString() {
        return "TokenInfo{" +
                "uid='" + uid + '\'' +
                ", token='" + token + '\'' +
                ", nick='" + nick + '\'' +
                ", res='" + res + '\'' +
                ", birthday='" + birthday + '\'' +
                ", age=" + age +
                ", isAdult=" + isAdult +
                '}';
    }


    /**
     * Uses opt lookups, so a missing key gives an empty string or 0 instead of an exception;
     * malformed text or a non-object makes the JSONObject constructor throw JSONException. For
     * example, {"uid":"42","age":"18"} yields uid "42", age 18 (the numeric string is coerced),
     * token "" and isAdult 0.
     */
    public static TokenInfo fromJson(String json) throws JSONException{
        JSONObject jsonObject = new JSONObject(json);
        return new TokenInfo(
                jsonObject.optString("uid"),
                jsonObject.optString("token"),
                jsonObject.optString("nick"),
                jsonObject.optString("res"),
                jsonObject.optString("birthday"),
                jsonObject.optInt("age"),
                jsonObject.optInt("isAdult")
        );
    }
}
