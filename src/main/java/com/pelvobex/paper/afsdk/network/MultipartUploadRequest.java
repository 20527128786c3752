/*
 * Sends a list of bitmaps as one multipart/form-data POST through Volley, each under the form
 * field "fileupload" and encoded to JPEG when the body is built. getBody and getBodyContentType
 * share the boundary string, which must match the delimiter lines. The reply is decoded with the
 * charset from its headers, wrapped by JsonUtil.buildResult in handleResponse and handed to the
 * listener's onSuccess. Volley errors reach the same listener through its ErrorListener side.
 */
package com.pelvobex.paper.afsdk.network;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.pelvobex.paper.afsdk.util.JsonUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONObject;

public class MultipartUploadRequest extends Request<String> {
    private List<UploadImage> images;
    private UploadListener listener;
    private String boundary = "UploadRequest.11.11";
    private String contentType = "multipart/form-data";

    public MultipartUploadRequest(String url, List<UploadImage> images, UploadListener listener) {
        super(Method.POST, url, listener);
        this.listener = listener;
        this.setShouldCache(false);
        this.images =  images;
        // Caching is off, and the first attempt times out after 60000 ms with Volley's default
        // retry count and backoff.
        this.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    protected void handleResponse (String response) {
        JSONObject object  = JsonUtil.buildResult("0", 0, response);
        listener.onSuccess(object.toString());
    }

    @Override
    protected void deliverResponse(String response) {
        handleResponse(response);
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // With no images, the body falls back to Volley's default, which is built from getParams.
        if (images == null || images.size() == 0) {
            return super.getBody();
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        StringBuffer buffer = new StringBuffer();
        String delimiter = String.format("--%s", boundary);

        try {
            bos.write(buffer.toString().getBytes("utf-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }

        // One multipart section per image
        for (int i = 0; i<images.size(); i++) {
            StringBuffer temp = new StringBuffer();
            UploadImage image = images.get(i);
            // The part header is the delimiter, a disposition with the file name, and the content
            // type. An empty line follows to separate the headers from the image bytes.
            temp.append(delimiter).append("\r\n")
                    .append("Content-Disposition: form-data; name=\"fileupload\";")
                    .append(" filename=\"")
                    .append(image.getFileName())
                    .append("\"").append("\r\n")
                    .append("Content-Type: ")
                    .append(image.getContentType())
                    .append("\r\n")
                    .append("\r\n");
            try {
                bos.write(temp.toString().getBytes("utf-8"));
                // Encoding happens here, so every getBody call compresses each bitmap again.
                bos.write(image.toJpegBytes());
                bos.write("\r\n".getBytes("utf-8"));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The trailing "--" after the boundary marks the end of the last part and of the whole
        // body.
        String end = String.format("--%s--\r\n", boundary);
        try {
            bos.write(end.getBytes("utf-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bos.toByteArray();
    }

    @Override
    public String getBodyContentType() {
        return contentType + "; boundary=" + boundary;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // parseCharset falls back to ISO-8859-1 when the Content-Type header names no charset.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e1) {
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    public interface UploadListener extends Response.ErrorListener {
        void onSuccess(String response);
    }


}
