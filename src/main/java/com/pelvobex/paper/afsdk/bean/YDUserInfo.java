/*
 * Holds a user profile reply and its status, filled from a JSON string or a parsed JSONObject and
 * written back with toJson. Both fromJson methods read result and desc first, then seven profile
 * fields. They stop at the first missing or mistyped key and print the JSONException, so fields
 * read so far keep their new values and the rest stay as they were. isSuccess checks only the
 * parsed result. The userInfo object is separate: neither parser fills it, and it changes only
 * through setUserInfo.
 */
package com.pelvobex.paper.afsdk.bean;

import com.pelvobex.paper.afsdk.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class YDUserInfo {
    /*
    result:1 成功
    sex:性别
    vipexp:VIP经验值
    exp_rate:vip成长值
    vipgrade:VIP等级
    */
    private final String Colum_Result = "result";
    private final String Colum_Desc = "desc";
    private final String Colum_NickName = "nickname";
    private final String Colum_Sex = "sex";
    private final String Colum_Profileimageurl = "profileimageurl";
    private final String Colum_Vipexp = "vipexp";
    private final String Colum_Persionsign = "persionsign";
    private final String Colum_Email = "email";
    private final String Colum_Checknickname = "checknickname";
    private final String Colum_Exp_rate = "exp_rate";
    private final String Colum_Vipgrade = "vipgrade";
    private final String Colum_Mobile = "mobile";
    private final String Colum_Certification = "certification";
    private final String Colum_Ispwd = "ispwd";
    private final String Colum_Area = "area";


    private String result;
    private String desc;
    private String nickname;
    private String sex;
    private String profileimageurl;
    private String persionsign;
    private String mobile;
    /**
     * Stays 0 until getInt reads a numeric value for it, and the same holds for area.
     */
    private int certification;
    private int area;

    /**
     * Null until setUserInfo stores a value, and toJson does not write it.
     */
    private JSONObject userInfo;

    public YDUserInfo(String json) {
        fromJson(json);
    }

    public void fromJson(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // result comes first, so a reply without it throws here and changes no field at all. A
            // reply with result but no desc changes result only.
            this.result = jsonObject.getString(Colum_Result);
            this.desc = jsonObject.getString(Colum_Desc);
            this.nickname = jsonObject.getString(Colum_NickName);
            this.sex = jsonObject.getString(Colum_Sex);
            this.profileimageurl = jsonObject.getString(Colum_Profileimageurl);
            this.persionsign = jsonObject.getString(Colum_Persionsign);
            this.mobile = jsonObject.getString(Colum_Mobile);
            // getInt fails on a non-numeric value such as "abc". area is read after it and then
            // keeps its old value.
            this.certification = jsonObject.getInt(Colum_Certification);
            this.area = jsonObject.getInt(Colum_Area);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same order and rules as the string overload. A null argument throws
     * NullPointerException, which is not caught here.
     */
    public void fromJson(JSONObject jsonObject) {
        try {
            this.result = jsonObject.getString(Colum_Result);
            this.desc = jsonObject.getString(Colum_Desc);
            this.nickname = jsonObject.getString(Colum_NickName);
            this.sex = jsonObject.getString(Colum_Sex);
            this.profileimageurl = jsonObject.getString(Colum_Profileimageurl);
            this.persionsign = jsonObject.getString(Colum_Persionsign);
            this.mobile = jsonObject.getString(Colum_Mobile);
            this.certification = jsonObject.getInt(Colum_Certification);
            this.area = jsonObject.getInt(Colum_Area);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public int getArea() {
        return area;
    }

    public int getCertification() {
        return certification;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPersionsign() {
        return persionsign;
    }

    public String getProfileimageurl() {
        return profileimageurl;
    }

    public String getSex() {
        return sex;
    }

    public JSONObject getUserInfo() {
        return userInfo;
    }

    /**
     * Only the exact string "1" counts as success; "0", "01", " 1" or a missing result are
     * failures.
     */
    public Boolean isSuccess() {
        if ("1".equals(result)) {
            return true;
        } else {
            return false;
        }
    }

    public void setArea(int area) {
        this.area = area;
    }

    public void setCertification(int certification) {
        this.certification = certification;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPersionsign(String persionsign) {
        this.persionsign = persionsign;
    }

    public void setProfileimageurl(String profileimageurl) {
        this.profileimageurl = profileimageurl;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUserInfo(JSONObject userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Writes seven profile keys but not result or desc. Passing this output back through fromJson
     * throws at result and changes nothing, so isSuccess on a copy built from it with the
     * constructor returns false.
     */
    public String toJson() {
        JSONObject jsonModel = new JSONObject();
        try {
            jsonModel
                    .put(Colum_NickName,nickname)
                    .put(Colum_Sex,sex)
                    .put(Colum_Profileimageurl,profileimageurl)
                    .put(Colum_Persionsign,persionsign)
                    .put(Colum_Mobile,mobile)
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
