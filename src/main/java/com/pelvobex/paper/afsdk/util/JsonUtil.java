/*
 * Builds a JSONObject for a server reply. Any body that parses as a JSON object is returned as
 * parsed, and result and code are then ignored.
 */
package com.pelvobex.paper.afsdk.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    /**
     * Hands on the server's own JSON object when the body is one. Any other body is wrapped as
     * {"result": result, "code": code, "desc": body}. Never throws.
     */
    public static JSONObject buildResult(String result, int code, String response) {
        // A null body, an empty one, plain text, or a JSON array all fail here or skip this step,
        // so they fall to the wrapper.
        if (response != null) {
            try {
                return new JSONObject(response);
            } catch (JSONException e) {
                // not JSON: wrapped below
            }
        }
        JSONObject object = new JSONObject();
        try {
            // Example: ("fail", 500, "timeout") gives
            // {"result":"fail","code":500,"desc":"timeout"}. org.json's put drops the key for a
            // null value, so a null result leaves out "result".
            object.put("result", result).put("code", code).put("desc", response == null ? "" : response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }
}
