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
     * Only a result equal to "1" counts as success. result must have been parsed, and a null
     * constructor input leaves it null.
     */
    public Boolean isSuccess() {
        if(result.equals("1")) {
            return true;
        } else {
            return false;
        }
    }
}
