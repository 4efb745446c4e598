/* Stand-in for the LinkedIn Mobile SDK (com.linkedin.platform, not served): the JSON body of a successful API request. */
package com.linkedin.platform.listeners;

import org.json.JSONObject;

public class ApiResponse {

    private final JSONObject mData;

    public ApiResponse(JSONObject data) {
        mData = data;
    }

    public JSONObject getResponseDataAsJson() {
        return mData;
    }
}
