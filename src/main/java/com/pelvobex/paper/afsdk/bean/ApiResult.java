/*
 * Parses a JSON reply string into a result code and a description. A null input leaves both null,
 * and malformed JSON or a missing key is logged instead of thrown.
 */
package com.pelvobex.paper.afsdk.bean;

import android.util.Log;


import org.json.JSONException;
import org.json.JSONObject;

public class ApiResult {

    private final String resultKey = "result";
    private final String descKey = "desc";


    private String result;
    private String desc;

    public ApiResult(String json) {
        fromJson(json);
    }

    public String getResult() {
        return result;
    }

    public void fromJson(String jsonString) {
        if(jsonString == null){
            return;
        }
        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject(jsonString);
            // The keys are read in order, so a reply without desc still sets result and leaves
            // desc null.
            result = jsonObject.getString(resultKey);
            desc = jsonObject.getString(descKey);
        } catch (JSONException e) {
            Log.e("JSONException ", "JSONException Error: " + e);
            e.printStackTrace();
        }
    }

    public String getDesc() {
        return desc;
    }
}
