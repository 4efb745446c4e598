/*
 * Fetches an instance ID token on a background thread and stores it in the Login preferences under
 * "gcmtoken" when it is non-empty. When the token is null or empty, or an IOException occurs, the
 * stored value is left unchanged. After that, the callback is always called with an empty string
 * and 0, so it must not be null.
 */
package com.dravonia;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.google.android.gms.iid.InstanceID;
import com.util.ApiResultCallback;

import java.io.IOException;

/**
 This class fetches the Gcm Token and stores it in the Login SharedPreferences
 */

public class LongRunningTaskGcmToken extends AsyncTask<Void, Void, Void>
{
	public LongRunningTaskGcmToken(Context context, ApiResultCallback result_callback)
	{
		this.context = context;
		apiResultCallback = result_callback;
	}

	String token;
	// Project Sender Id
	String SENDER_ID = "YOUR_GCM_SENDER_ID";
	String SHARD_PREF = "Login";
	String GCM_TOKEN = "gcmtoken";
	Context context;
	ApiResultCallback apiResultCallback;

	@Override
	protected void onPostExecute(Void result)
	{
		// The callback gets no token or status; callers read the stored token from the
		// preferences.
		apiResultCallback.getResult_Callback("", 0);
		super.onPostExecute(result);

	}

	@Override
	protected Void doInBackground(Void... params)
	{
		InstanceID instanceID = InstanceID.getInstance(context);
		try
		{
			token = instanceID.getToken(SENDER_ID, "GCM", null);
			if(!(token == null || token.isEmpty())){
				SharedPreferences loginPreference = context.getSharedPreferences(SHARD_PREF, Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = loginPreference.edit();
				editor.putString(GCM_TOKEN, token);
				// apply writes the preference asynchronously, so the write may still be pending
				// when the callback runs.
				editor.apply();
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return null;
	}

}
