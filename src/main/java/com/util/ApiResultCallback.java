package com.util;

/**
 * Receives the outcome of a server request: the response body (or "error") and the HTTP status
 * code (0 when there was no response).
 */
public interface ApiResultCallback {

    void getResult_Callback(String result, int statusCode);
}
