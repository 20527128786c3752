/*
 * Holds a login reply as typed fields. They are filled from a JSON string or from an already
 * parsed JSONObject, and toJson writes them back out. Each fromJson reads keys one by one and
 * stops at the first missing or mistyped key, logging the JSONException. Fields read before that
 * key take new values, and the rest keep whatever they held. The two overloads read result at
 * different points, which changes what survives a partial reply. Because toJson leaves out result
 * and desc, its output is itself a partial reply when fed back in.
 */
package com.pelvobex.paper.afsdk.bean;

import android.util.Log;

import com.pelvobex.paper.afsdk.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginInfo {
    /*
    1.userid	用户对应的ID
    2.nickname	用户昵称
    3.token		用户token
    4.mobile	用户手机号
    5.userdesc	个人签名
    6.usercode	用户码
    7.verify	验证码
    8.result	结果
    9.certification		认证状态
    10.area		用户所在的地区
    11.desc		用户登录的描述
     */
    private final String Colum_UserID = "userid";
    /**
     * Both parsers and toJson use these key names, so changing one renames the field on read and
     * on write alike.
     */
    private final String Colum_NickName = "nickname";
    private final String Colum_Avatar = "avatarurl";
    private final String Colum_Token = "token";
    private final String Colum_Phone = "mobile";
    private final String Colum_UserDesc = "userdesc";
    private final String Colum_UserCode = "usercode";
    private final String Colum_Verify = "verify";
    private final String Colum_Result = "result";
    private final String Colum_Certification = "certification";
    private final String Colum_Area = "area";
    private final String Colum_Desc = "desc";

    private String userid;
    private String nickname;
    private String token;
    private String mobile;
    private String userdesc;
    private String usercode;
    private String verify;
    private String result;
    private String desc;
    /**
     * certification and area stay 0 until a getInt call succeeds, and getInt needs a value it can
     * read as a number.
     */
    private int certification;
    private int area;

    public LoginInfo(String json) {
        fromJson(json);
    }

    public LoginInfo(JSONObject jsonObject) {
        fromJson(jsonObject);
    }

    public void fromJson(String json) {
        // A null string returns at once and leaves every field unchanged.
        if (json == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            this.userid = jsonObject.getString(Colum_UserID);
            this.nickname = jsonObject.getString(Colum_NickName);
            this.token = jsonObject.getString(Colum_Token);
            this.mobile = jsonObject.getString(Colum_Phone);
            this.userdesc = jsonObject.getString(Colum_UserDesc);
            this.usercode = jsonObject.getString(Colum_UserCode);
            this.verify = jsonObject.getString(Colum_Verify);
            // result is read before certification, area and desc. Parsing toJson output therefore
            // throws here and leaves those three at their earlier values, for example 0 on a fresh
            // object.
            this.result = jsonObject.getString(Colum_Result);
            this.certification = jsonObject.getInt(Colum_Certification);
            this.area = jsonObject.getInt(Colum_Area);
            this.desc = jsonObject.getString(Colum_Desc);
        } catch (JSONException e) {
            Log.e("TAG", "JsonError: " + e);
            e.printStackTrace();
        }
    }

    /**
     * There is no null check. A null argument throws NullPointerException on the first getString,
     * and the JSONException handler does not catch it.
     */
    public void fromJson(JSONObject jsonObject) {
        try {
            this.userid = jsonObject.getString(Colum_UserID);
            this.nickname = jsonObject.getString(Colum_NickName);
            this.token = jsonObject.getString(Colum_Token);
            this.mobile = jsonObject.getString(Colum_Phone);
            this.userdesc = jsonObject.getString(Colum_UserDesc);
            this.usercode = jsonObject.getString(Colum_UserCode);
            this.verify = jsonObject.getString(Colum_Verify);
            // Here certification and area come before result. Feeding toJson output to this
            // overload therefore restores them, and only result and desc are lost.
            this.certification = jsonObject.getInt(Colum_Certification);
            this.area = jsonObject.getInt(Colum_Area);
            this.result = jsonObject.getString(Colum_Result);
            this.desc = jsonObject.getString(Colum_Desc);
        } catch (JSONException e) {
            Log.e("TAG", "JsonError: " + e);
            e.printStackTrace();
        }
    }

    public int getArea() {
        return area;
    }

    public int getCertification() {
        return certification;
    }

    public String getDesc() {
        return desc;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getResult() {
        return result;
    }

    public String getToken() {
        return token;
    }

    public String getUsercode() {
        return usercode;
    }

    public String getUserdesc() {
        return userdesc;
    }

    public String getUserid() {
        return userid;
    }

    public String getVerify() {
        return verify;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public void setCertification(int certification) {
        this.certification = certification;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUsercode(String usercode) {
        this.usercode = usercode;
    }

    public void setUserdesc(String userdesc) {
        this.userdesc = userdesc;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    /**
     * Writes nine keys and leaves out result and desc. A null string field is dropped rather than
     * written, because JSONObject.put with a null value removes the key.
     */
    public String toJson() {
        JSONObject jsonModel = new JSONObject();
        try {
            jsonModel
                    .put(Colum_UserID,userid)
                    .put(Colum_NickName,nickname)
                    .put(Colum_Token,token)
                    .put(Colum_Phone,mobile)
                    .put(Colum_UserDesc,userdesc)
                    .put(Colum_UserCode,usercode)
                    .put(Colum_Verify,verify)
                    .put(Colum_Certification,certification)
                    .put(Colum_Area,area);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (StringUtil.isEmpty(jsonModel.toString())) {
            return "";
        } else {
            return jsonModel.toString();
        }
    }
}
