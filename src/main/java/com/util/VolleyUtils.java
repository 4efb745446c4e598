/*
 * Sends GET requests through one process-wide Volley queue and reports each outcome to an
 * ApiResultCallback as a body and an HTTP status. The request's parseNetworkResponse records the
 * status and decodes the body, then Volley delivers the body to onResponse, which passes both to
 * the callback. Failures report "error" with the response status, or 0 when there was no response.
 * Every request carries an Authorization header built from the Login preferences.
 */
package com.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Runs GET requests through one Volley queue, with the same DravoNiaAuth header as
 * LongRunningOperationPost. The callback gets (body, status code) on success and ("error", status
 * code or 0 without a response) on failure.
 */
public class VolleyUtils {

    /**
     * Shared by every call and every instance; created once on first use.
     */
    private static RequestQueue mQueue;

    public VolleyUtils(Context context) {
        queue(context);
    }

    private static synchronized RequestQueue queue(Context context) {
        if (mQueue == null) {
            // Uses the application context so the queue does not keep the first caller's activity
            // alive.
            mQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return mQueue;
    }

    public static void GET_METHOD(Context context, final ApiResultCallback callback, String url) {
        final SharedPreferences pref = context.getSharedPreferences("Login", Context.MODE_PRIVATE);
        // One-element array so the anonymous request can write the status in parseNetworkResponse
        // and onResponse can read it later; captured locals must be effectively final.
        final int[] status = {0};
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        callback.getResult_Callback(response, status[0]);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.getResult_Callback("error",
                                error.networkResponse != null ? error.networkResponse.statusCode : 0);
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                // Read when the request is sent, so the current login is used; e.g. user 1001 with
                // session abc gives "DravoNiaAuth 1001:2:abc".
                headers.put("Authorization", "DravoNiaAuth " + pref.getInt("UserId", 0) + ":2:"
                        + pref.getString("SessionId", ""));
                return headers;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                status[0] = response.statusCode;
                String body;
                try {
                    // Decodes with the charset named in the response headers, or UTF-8 if none is
                    // given.
                    body = new String(response.data,
                            HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    body = new String(response.data);
                }
                return Response.success(body, HttpHeaderParser.parseCacheHeaders(response));
            }
        };
        // Caching off so each call reaches the server.
        request.setShouldCache(false);
        queue(context).add(request);
    }
}
