package com.dravonia;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;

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
 * This class handles an asynchronous HTTP POST request with form data and the DravoNiaAuth header.
 * The response is passed to the ApiResultCallback.
 */
public class LongRunningOperationPost extends AsyncTask<String, String, String>
{

	// Context
	Context con;
	// Response Handling Callback
	ApiResultCallback apicallback;
	// Progress Dialog
	ProgressDialog pdialog;
	// Url 
	String URL;
	// Response Data
	String content;
	// Http Response Status Code
	int resultcode = 0;
	// NameValuePairs Post Data
	List<NameValuePair> nameValuePairs;
	// Login SharedPreferences holding the user id and session id
	SharedPreferences pref;

	/**
	 * Sets up a POST with form data; nameValuePairs may be null, in which case the request is sent
	 * without a body.
	 */
	public LongRunningOperationPost(Context con_, ApiResultCallback callback, String URL_,
			List<NameValuePair> nameValuePairs_)
	{
		con = con_;
		URL = URL_;
		apicallback = callback;
		nameValuePairs = nameValuePairs_;
		pref = con.getSharedPreferences("Login", Context.MODE_PRIVATE);
	}

	/**
	 * This constructor sets no callback and no form data, so the request goes out with no body and
	 * its result is discarded unless it is a 409.
	 */
	public LongRunningOperationPost(Context con_, String URL_)
	{
		con = con_;
		URL = URL_;
		pref = con.getSharedPreferences("Login", Context.MODE_PRIVATE);
	}
	
	@Override
	protected void onPreExecute()
	{
		pdialog = new ProgressDialog(con);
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
		try
		{
			// The dialog is created but never shown, so dismiss here only tidies up; exceptions
			// are caught so a closed context cannot crash the task.
			pdialog.dismiss();

			// if HTTP Response Status Code is 409, the Login Page shall be rendered
			if (resultcode == 409)
			{
				Intent i = new Intent(con, ActivityLogin.class);
				i.putExtra("ShowDialog_inbegining", true);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				con.startActivity(i);
			}
			// Otherwise the response is passed to the Response Handling Callback
			else if (apicallback != null)
				apicallback.getResult_Callback(result, resultcode);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		super.onPostExecute(result);
	}

	// Fetching data from network
	public String fetchDataFromNetwork(String urll, List<NameValuePair> nameValuePairs)
	{
		// Stays "error" only when building or sending the request throws. A response with no
		// entity returns "" and keeps resultcode at 0.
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
				if (execute.getEntity() != null)
				{
					response = EntityUtils.toString(execute.getEntity());
					int statusCode = execute.getStatusLine().getStatusCode();
					// The status code is recorded only when the response has an entity, so a
					// bodiless reply such as 204 is reported as 0.
					resultcode = statusCode;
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
		}
		return refinedDataRetrieved;
	}

}
