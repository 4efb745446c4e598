/*
 * Sends a POST whose body is a JSON string, with the Authorization header built from the Login
 * preferences. It can show a progress dialog while the request runs, and it passes the response
 * body and HTTP status to the callback. Status codes get no special handling.
 */
package com.dravonia;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.util.ApiResultCallback;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * This class handles an asynchronous HTTP POST request with a JSON body and the DravoNiaAuth header.
 * The response is passed to the ApiResultCallback.
 */
public class LongRunningOperationPost1 extends AsyncTask<String, String, String>
{

	// Context
	Context con;
	// Progress dialog
	ProgressDialog pdialog;
	// Callback to handle the response data
	ApiResultCallback apicallback;
	// Url
	String URL;
	// boolean to show dialog 
	boolean progressdialog;
	// Data retrieved from network
	String content;
	// Http Response Status Code
	int resultcode = 0;
	// Request body sent as JSON
	String nameValuePairs;
	// Login SharedPreferences holding the user id and session id
	SharedPreferences pref;

	/**
	 * nameValuePairs_ is JSON text sent as-is, and progressdialog_ decides both whether the dialog
	 * is shown and whether it is dismissed.
	 */
	public LongRunningOperationPost1(Context con_, ApiResultCallback callback, String URL_, String nameValuePairs_,
			boolean progressdialog_)
	{
		con = con_;
		URL = URL_;
		apicallback = callback;
		nameValuePairs = nameValuePairs_;
		pref = con.getSharedPreferences("Login", Context.MODE_PRIVATE);
		progressdialog = progressdialog_;
	}

	@Override
	protected void onPreExecute()
	{
		// The dialog is always created, but it is shown only when the flag is set.
		pdialog = new ProgressDialog(con);
		if (progressdialog == true)
			pdialog.show();
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... arg0)
	{
		content = fetchDataFromNetwork(URL, nameValuePairs);
		return content;
	}

	@Override
	protected void onPostExecute(String result)
	{
		Log.i("Post Execute", "Called");
		if (progressdialog == true)
			pdialog.dismiss();
		if (apicallback != null)
			apicallback.getResult_Callback(result, resultcode);
		super.onPostExecute(result);
	}

	/**
	 * Returns "error" if anything throws, an empty string when the reply has no entity (resultcode
	 * then keeps its earlier value, 0 for a new task), and otherwise the body. A null body makes
	 * the StringEntity constructor throw, which also yields "error".
	 */
	public String fetchDataFromNetwork(String urll, String nameValuePairs)
	{
		String refinedDataRetrieved = "error";
		try
		{
			String response = "";

			BasicHttpParams params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, 60000);
			HttpConnectionParams.setSoTimeout(params, 60000);

			HttpClient httpClient = new DefaultHttpClient(params);
			HttpPost httpPost = new HttpPost(urll);

			try
			{
				httpPost.setEntity(new StringEntity(nameValuePairs, "UTF-8"));
				httpPost.addHeader("Authorization", "DravoNiaAuth " + pref.getInt("UserId", 0) + ":2:" + pref.getString("SessionId", ""));
				// The request header declares the body as UTF-8 JSON, matching the charset used to
				// encode the StringEntity.
				httpPost.setHeader("Content-Type", "application/json; charset=utf-8");

				HttpResponse execute = httpClient.execute(httpPost);
				if (execute.getEntity() != null)
				{
					response = EntityUtils.toString(execute.getEntity());
					int statusCode = execute.getStatusLine().getStatusCode();
					resultcode = statusCode;
					Log.i("Response=", response + "Response aa");
				}
				refinedDataRetrieved = response;
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		catch (Exception e)
		{
			Log.i("Exception", e.getMessage() + "aa");
		}
		return refinedDataRetrieved;
	}

}
