/*
 * Runs a login request off the UI thread and turns its HTTP status into a callback result. A
 * constructor collects the credentials and the "Login" preferences. onPreExecute shows a blocking
 * progress dialog, and doInBackground posts the form through fetchDataFromNetwork, which leaves
 * the response body in page and returns the status code as text. onPostExecute picks a branch from
 * that text: on success parseJsonData stores the profile, then a stored server version is compared
 * with the installed version to decide between reporting success and offering an update. A
 * duplicate-session reply leads, after confirmation, to a fresh task with forced login.
 */
package com.dravonia;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;

import com.util.CallbackInterface;
import com.util.Version;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class LongRunningTaskLogin extends
		AsyncTask<String, String, String> {

	Context con;
	CallbackInterface apicallback;
	String URL;
	int DeviceTypeID =2;
	String UserName, Password;
	UILApplication application;
	private boolean forceloginflag;
	SharedPreferences pref;
	List<NameValuePair> nameValuePairs;
	/**
	 * Status code of the last response; it stays 0 when the request throws or returns no entity,
	 * and onPostExecute then reports no network.
	 */
	int resultcode = 0;
	/**
	 * Raw response body, or "error" after an exception; it is parsed as JSON only on the 200
	 * branch.
	 */
	String page = "";
	String content;
	String versionName;
	ProgressDialog pdialog;
	LongRunningTaskLogin logintask;

	public LongRunningTaskLogin(Context con, CallbackInterface apicallback,
			String url) {
		this.con = con;
		URL = url;
		this.apicallback = apicallback;
		// Credentials come from the values parseJsonData saved on an earlier login, and a missing
		// key yields the default instead. Mode 0 is Context.MODE_PRIVATE.
		UserName = con.getSharedPreferences("Login", 0).getString("UserName",
				"");
		Password = con.getSharedPreferences("Login", 0).getString("Password",
				"");
		application = UILApplication.getInstance();
		pref = con.getSharedPreferences("Login", 0);
	}

	public LongRunningTaskLogin(Context con, CallbackInterface apicallback,
			String url, String userName, String password) {
		this.con = con;
		URL = url;
		this.apicallback = apicallback;
		this.UserName = userName;
		this.Password = password;
		pref = con.getSharedPreferences("Login", 0);

	}

	/**
	 * Used for the forced retry, where a true forceLogin is sent as ForceLogin=true. The Boolean
	 * is unboxed, so passing null throws NullPointerException.
	 */
	public LongRunningTaskLogin(Context con, CallbackInterface apicallback,
			String url, String userName, String password, Boolean forceLogin) {
		this.con = con;
		URL = url;
		this.apicallback = apicallback;
		this.UserName = userName;
		this.Password = password;
		forceloginflag = forceLogin;
		pref = con.getSharedPreferences("Login", 0);
	}

	@Override
	protected void onPreExecute() {
		// The dialog is non-cancelable, so the screen stays blocked until onPostExecute dismisses
		// it after the callback has run.
		pdialog = new ProgressDialog(con);
		pdialog.setCancelable(false);
		pdialog.setIndeterminate(false);
		pdialog.show();
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... Strings) {
		content = fetchDataFromNetwork(URL);

		return content;
	}

	@Override
	protected void onPostExecute(String result) {
		// result holds only the status code digits and is matched by substring in this order. For
		// example, "409" goes to the session dialog, "401" to invalid credentials, "200" to
		// success, and "500" or "503" (both contain "50") to a server error, while "0" from a
		// failed request falls through to the no-network message.
		if (result.contains("409")) {
			// apicallback_inner is passed in so that confirming the takeover starts the forced
			// retry.
			UILApplication.display_Dialog_DuplicateSession(con, apicallback_inner);

		} else if (result.contains("401")) {
			apicallback.getResult(false,
					false,
					con.getString(R.string.text_invalid_username_password));
		} else if (result.contains("200")) {
			// This must run before AndroidAppVersion is read: apply() updates the in-memory
			// preferences at once, so the next read sees the version the server just returned.
			parseJsonData(page);
			String storedVersion = con.getSharedPreferences("Login", 0)
					.getString("AndroidAppVersion", "");
			try {
				versionName = con.getPackageManager().getPackageInfo(
						con.getPackageName(), 0).versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

			Version va = new Version(storedVersion);
			Version vb = new Version(versionName);
			// Success is reported when the stored version compares no greater than the installed
			// versionName; otherwise the update alert decides what the caller hears.
			if (va.compareTo(vb) <= 0) {
				apicallback.getResult(true,
						true, "Successfully Logged in");
			} else
				callAlert();
		}

		else if (result.contains("50"))
			apicallback.getResult(
					false, false, con.getString(R.string.alert_error));

		else

			apicallback.getResult(
					false, false, con.getResources().getString(R.string.alert_nonetwork));

		pdialog.dismiss();
		super.onPostExecute(result);
	}

	public String fetchDataFromNetwork(
			String URL) {
		try {
			int timeoutSocket = 600000; // Timeout of 10 minutes
			BasicHttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(
					httpParameters, timeoutSocket);
			HttpConnectionParams.setSoTimeout(
					httpParameters, timeoutSocket);
			HttpClient httpclient = new DefaultHttpClient(
					httpParameters);
			HttpResponse response;

			// The body is form-encoded as Username, Password, ForceLogin ("true" or "false") and
			// DeviceTypeID fixed at 2.
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
					2);
			nameValuePairs.add(new BasicNameValuePair("Username",
					UserName));
			nameValuePairs.add(new BasicNameValuePair("Password",
					Password));
			nameValuePairs.add(new BasicNameValuePair("ForceLogin",
					forceloginflag + ""));
			nameValuePairs.add(new BasicNameValuePair("DeviceTypeID",
					"2"));
			HttpPost httppost = new HttpPost(URL);

			try {
				httppost.setEntity(new UrlEncodedFormEntity(
						nameValuePairs));
				// The header carries the UserId and SessionId saved by a previous parseJsonData,
				// joined with the device type as "DravoNiaAuth <UserId>:2:<SessionId>". Before any
				// login, UserId falls back to 0.
				httppost.addHeader(
						"Authorization",
						"DravoNiaAuth "
								+ pref.getInt("UserId", 0)
								+ ":"
								+ 2
								+ ":"
								+ pref.getString("SessionId",
										""));
				response = httpclient.execute(httppost);
				// Without an entity, neither page nor resultcode is updated, so the method returns
				// "0".
				if (response.getEntity() != null) {
					page = EntityUtils.toString(response.getEntity());
					resultcode = response.getStatusLine().getStatusCode();

				}
			} catch (Exception e) {
				// Any failure while sending or reading leaves resultcode at 0, so the caller sees
				// "0".
				page = "error";
				e.printStackTrace();
			}
		} catch (Exception e) {
			page = "error";
		}
		return resultcode + "";
	}

	/**
	 * Copies the login reply into the "Login" preferences. CustId becomes the UserId and SessionId
	 * the session part that later Authorization headers use. If any key is missing or the body is
	 * not JSON, the exception comes before apply(), so none of the new values are saved.
	 */
	public void parseJsonData(String page1) {

		try {
			JSONObject jobj = new JSONObject(page1);// json object
			SharedPreferences.Editor mEditor = pref.edit();

			mEditor.putString("FirstName", jobj.getString("FirstName"));
			mEditor.putString("UserName", jobj.getString("Email"));
			// The password saved is the one sent, not a value from the reply.
			mEditor.putString("Password", Password);
			mEditor.putString("LastName", jobj.getString("LastName"));
			mEditor.putString("SessionId", jobj.getString("SessionId"));
			mEditor.putBoolean("ChangePassword",
					jobj.getBoolean("ChangePassword"));
			mEditor.putInt("UserId", jobj.getInt("CustId"));
			mEditor.putString("BrandingType", jobj.getString("BrandingType"));
			mEditor.putString("ServerlUrl", jobj.getString("ServerlUrl"));
			mEditor.putString("ClientUrl", jobj.getString("ClientUrl"));
			mEditor.putString("AndroidAppVersion",
					jobj.getString("AndroidAppVersion"));

			mEditor.apply();

		} catch (Exception e) {
			
			e.printStackTrace();
		}

	}

	/**
	 * OK opens the store page for the app's package; if no app handles market links, the exception
	 * is only logged. Cancel still reports a successful login.
	 */
	public void callAlert() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(con);
		alertDialog
				.setMessage("A newer version is available. Please update.");
		alertDialog.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface di, int i) {

						try {
							con.startActivity(new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("market://details?id="
											+ "com.dravonia")));
						} catch (ActivityNotFoundException e) {
							e.printStackTrace();
						}

					}
				});

		alertDialog.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						apicallback.getResult(
								true,
								true,
								"Successfully Logged in");

					}
				});

		alertDialog.show();
	}

	// Retries the login once the user confirms taking over the duplicate session
	CallbackInterface apicallback_inner = new CallbackInterface() {
		@Override
		public void getResult(boolean flag, boolean islogedin, String error) {
			forceloginflag = true;
			// The retry posts to App_Server plus Login_Url from resources, not to this task's URL.
			// It reports to the original apicallback, so the caller receives the final outcome.
			logintask = new LongRunningTaskLogin(
					con,
					apicallback,
					con.getResources().getString(
							R.string.App_Server)
							+ con.getResources().getString(
									R.string.Login_Url),
					UserName, Password, forceloginflag);
			// A new task is needed because an AsyncTask instance can be executed only once.
			logintask.execute();
		}
	};


}
