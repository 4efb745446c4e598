package com.dravonia;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.util.ApiResultCallback;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * This class handles an asynchronous HTTP POST request with optional form data and the DravoNiaAuth header.
 * A progress dialog can be shown while the request runs; the response is passed to the ApiResultCallback.
 */

public class LongRunningOperationPost2 extends AsyncTask<String, String, String>
{

	// Context
	Context con;
	// Response Handling Callback
	ApiResultCallback apicallback;
	// Progress Dialog
	ProgressDialog pdialog;
	// Url
	String URL;
	// Boolean to differentiate if progressbar is required.
	Boolean progressdialog;
	// Response Data
	String content;
	// Http Response Status Code
	int resultcode = 0;
	// NameValuePairs Post Data
	List<NameValuePair> nameValuePairs;
	// Login SharedPreferences holding the user id and session id
	SharedPreferences pref;

	/**
	 * Constructor with no form data, so the POST is sent with an empty body.
	 */
	public LongRunningOperationPost2(Context con_, ApiResultCallback callback, String URL_, Boolean progressdialog_)
	{
		con = con_;
		URL = URL_;
		apicallback = callback;
		progressdialog = progressdialog_;
		pref = con.getSharedPreferences("Login", Context.MODE_PRIVATE);
	}

	public LongRunningOperationPost2(Context con_, ApiResultCallback callback, String URL_, List<NameValuePair> nameValuePairs_,
			Boolean progressdialog_)
	{
		con = con_;
		URL = URL_;
		apicallback = callback;
		nameValuePairs = nameValuePairs_;
		progressdialog = progressdialog_;
		pref = con.getSharedPreferences("Login", Context.MODE_PRIVATE);
	}

	/**
	 * Here no progress dialog is shown.
	 */
	public LongRunningOperationPost2(Context con_, String URL_)
	{
		con = con_;
		URL = URL_;
		progressdialog = false;
		pref = con.getSharedPreferences("Login", Context.MODE_PRIVATE);
	}

	@Override
	protected void onPreExecute()
	{
		pdialog = new ProgressDialog(con);
		// Boolean is compared by unboxing, so a null flag throws instead of counting as false.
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

	// Fetching the data from Network
	public String fetchDataFromNetwork(String urll, List<NameValuePair> nameValuePairs)
	{
		// Stays "error" only if building or sending the request throws.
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
				if (nameValuePairs != null)
					httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				httpPost.addHeader("Authorization", "DravoNiaAuth " + pref.getInt("UserId", 0) + ":2:" + pref.getString("SessionId", ""));
				HttpResponse execute = httpClient.execute(httpPost);
				// The status is read only when an entity exists; otherwise resultcode stays 0 and
				// the result is "".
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
