/*
 * Keeps one shared instance and one static Volley RequestQueue, both created lazily by
 * getInstance, which must run before any request is sent. postRequest sends the given map as a
 * form-encoded POST. On success it passes the reply, wrapped by JsonUtil.buildResult, to the
 * listener, and on failure it passes the error message. uploadImages queues a
 * MultipartUploadRequest on the same queue. Both requests add a custom header built from
 * UserAgentUtil and have caching turned off.
 */
package com.pelvobex.paper.afsdk.network;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.pelvobex.paper.afsdk.listener.NetworkRequestListener;
import com.pelvobex.paper.afsdk.util.JsonUtil;
import com.pelvobex.paper.afsdk.util.UserAgentUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class NetworkClient {

    private static RequestQueue requestQueue;

    public static NetworkClient instance;

    /**
     * Creation is lazy and unsynchronized. The context from the first call builds the queue, and
     * later contexts are ignored.
     */
    public static NetworkClient getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkClient();

        }
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        return instance;
    }

    public void postRequest(String url, final Map<String, String> params, final NetworkRequestListener listener) {
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONObject object  = JsonUtil.buildResult("0", 0, response);
                listener.onSuccess(object.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // getMessage can be null when the VolleyError carries no message.
                listener.onFailed(error.getMessage());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("User-Agent1", UserAgentUtil.getUserAgent());
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                // Volley encodes this map at send time, so any changes the caller makes before
                // then are sent.
                return params;
            }
        };

        request.setShouldCache(false);
        // The first attempt times out after 180000 ms, three times the 60000 ms used for uploads.
        request.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // If the queue does not exist yet, the request is dropped without calling the listener.
        if(requestQueue != null) {
            requestQueue.add(request);
        }
    }

    public void uploadImages(List<UploadImage> images, Context context, String url, MultipartUploadRequest.UploadListener listener) {
        MultipartUploadRequest uploadRequest = new MultipartUploadRequest(url, images, listener) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("User-Agent1", UserAgentUtil.getUserAgent());
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> all = new HashMap<String, String>();
                return all;
            }
        };
        // Unlike postRequest, this adds to the queue without a null check, so calling it before
        // getInstance throws NullPointerException.
        requestQueue.add(uploadRequest);
    }
}
