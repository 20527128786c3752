package com.pelvobex.paper.afsdk.bean;


import org.json.JSONException;
import org.json.JSONObject;

public class ApiStatus {

    private String result;
    private String desc;

    public ApiStatus(String json) {
        fromJson(json);
    }

    public String getDesc() {
        return desc;
    }

    public void fromJson(String jsonString) {
        if(jsonString == null){
            return;
        }
        try {
           JSONObject jsonObject = new JSONObject(jsonString);
           result = jsonObject.getString("result");
           desc = jsonObject.getString("desc");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Only a result equal to "1" counts as success; a null constructor input or a reply without a
     * result is a failure.
     */
    public Boolean isSuccess() {
        if("1".equals(result)) {
            return true;
        } else {
            return false;
        }
    }
}
