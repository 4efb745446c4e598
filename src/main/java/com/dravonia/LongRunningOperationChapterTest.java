/*
 * Runs a background GET for a chapter test, parses the JSON reply into question objects with their
 * choices and any images, and then routes on the HTTP status. A 409 or 401 reply opens the login
 * screen and finishes the activity; any other status passes the result string and status to the
 * callback. The fields resultcode, ErrorType, ObjectId and questionsdetailslist are written on the
 * background thread and read afterwards, in onPostExecute or through the getters. Downloaded
 * images are cached by URL in static maps on UsersInfo, so later loads of the same URL skip the
 * network.
 */
package com.dravonia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.util.ApiResultCallback;
import com.util.PojoChapterTestChoiceModel;
import com.util.PojoChapterTestQuestionsDetails;
import com.util.UsersInfo;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The String parameters passed to execute are ignored; the request URL comes from the constructor.
 */
public class LongRunningOperationChapterTest extends AsyncTask<String, String, String> {

	SharedPreferences pref;
	int ObjectId;
	Activity con;
	ApiResultCallback apicallback;
	ProgressDialog pdialog;
	String URL;
	String content;
	/**
	 * Stays 0 when the request throws before a status line is read.
	 */
	int resultcode = 0;
	/**
	 * Starts as NOError and becomes NetworkError when the request fails or IoError when a question
	 * fails to parse.
	 */
	int ErrorType = 1;
	private final int NOError = 1, IoError = 2, NetworkError = 4;
	ArrayList<PojoChapterTestQuestionsDetails> questionsdetailslist;
	public static final String TAG = "LROChapterTest";
	LongRunningTaskLogin logintask;
	LongRunningOperationChapterTest longtask;

	/**
	 * The Login preferences are opened here so that fetchData can build the Authorization header
	 * from them on the background thread.
	 */
	public LongRunningOperationChapterTest(Activity con,
			ApiResultCallback callback, String URL) {
		this.con = con;
		this.URL = URL;
		apicallback = callback;

		pref = con.getSharedPreferences("Login", Context.MODE_PRIVATE);
	}

	public int GetErrorType() {
		return ErrorType;
	}

	public int GetObjectId() {
		return ObjectId;
	}

	public ArrayList<PojoChapterTestQuestionsDetails> GetQuestions() {
		return questionsdetailslist;
	}

	@Override
	protected void onPreExecute() {
		pdialog = new ProgressDialog(con);
		pdialog.setCanceledOnTouchOutside(false);
		pdialog.setCancelable(true);
		// Cancelling with back cancels longtask when it has been set, and always finishes the
		// activity.
		pdialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				if (longtask != null) {
					longtask.cancel(true);
				}
				con.finish();
			}
		});
		super.onPreExecute();
	}

	/**
	 * Returns "error" on a failed request, null after a 200 reply has been parsed, or the raw body
	 * for any other status or when the top-level JSON lacks ObjectId or Questions. For example, a
	 * 500 reply returns its body, and onPostExecute forwards it with resultcode 500.
	 */
	@Override
	protected String doInBackground(String... arg0) {

		content = fetchData(URL);
		// fetchData returns exactly "error" on any exception, and resultcode keeps its earlier
		// value in that case.
		if (content.equals("error")) {
			ErrorType = NetworkError;
			return content;
		} else if (resultcode == 200) {
			try {
				JSONObject json_obj = new JSONObject(content);
				ObjectId = json_obj.getInt("ObjectId");
				JSONArray questions = json_obj.getJSONArray("Questions");
				// Parse errors inside the questions are caught in parseQuestionsData, so this path
				// still returns null even when ErrorType has been set to IoError.
				parseQuestionsData(questions);
			} catch (JSONException e) {
				return content;
			}
			return null;
		}

		return content;
	}

	@Override
	protected void onPostExecute(String result) {

		// Both login branches finish this activity and skip the callback; only 409 also clears the
		// activities above the login screen and starts it in a new task.
		if (resultcode == 409) {
			Intent i = new Intent(con, ActivityLogin.class);
			i.putExtra("ShowDialog_inbegining", true);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			con.startActivity(i);
			con.finish();
		} else if (resultcode == 401) {
			Intent i = new Intent(con, ActivityLogin.class);
			i.putExtra("ShowDialog_inbegining", true);
			con.startActivity(i);
			con.finish();

		} else {
			if (apicallback != null)
				apicallback.getResult_Callback(result, resultcode);
		}

		super.onPostExecute(result);
	}

	private String fetchData(String url) {

		String refinedDataRetrieved = "";

		BasicHttpParams params = new BasicHttpParams();
		// Connection and socket timeouts are 60 seconds each, and a timeout counts as a failure.
		HttpConnectionParams.setConnectionTimeout(params, 60000);
		HttpConnectionParams.setSoTimeout(params, 60000);

		HttpClient httpClient = new DefaultHttpClient(params);
		// Get Method to fetch the Response
		HttpUriRequest httppost = new HttpGet(url);
		// The header has the form "DravoNiaAuth <UserId>:2:<SessionId>", built from the Login
		// preferences, with 0 and an empty string when they are not stored.
		httppost.addHeader("Authorization", "DravoNiaAuth "
				+ pref.getInt("UserId", 0) + ":2:"
				+ pref.getString("SessionId", ""));

		try {

			HttpResponse response = null;

			// The body is read before the status, so an exception while reading the body leaves
			// resultcode unset and the result is "error".
			response = httpClient.execute(httppost);
			// The Response of Entity Object is converted to String
			refinedDataRetrieved = EntityUtils.toString(response.getEntity());
			// Get the HttpResponse status
			int statusCode = response.getStatusLine().getStatusCode();
			resultcode = statusCode;
		} catch (Exception e) {
			refinedDataRetrieved = "error";
		}

		return refinedDataRetrieved;
	}

	/**
	 * Returns null on any exception or on a stream that BitmapFactory cannot decode, and the
	 * connection is closed in the finally block either way.
	 */
	private Bitmap getBitmapFromURL(String src) { // method to fetch the Bitmap
													// of the Image Source Url
		HttpURLConnection connection = null;
		try {
			URL url = new URL(src);
			connection = (HttpURLConnection) url
					.openConnection();
			connection.setDoInput(true);
			connection.connect();
			InputStream input = connection.getInputStream();
			Bitmap myBitmap = BitmapFactory.decodeStream(input);
			input.close();
			return myBitmap;
		} catch (Exception e) {
			return null;
		} finally {
			if (connection != null)
				connection.disconnect();
		}
	}

	private String imageUrl(String html) {
		int start = html.indexOf("<img src=") + 10;
		for (String ext : new String[] { ".jpg", ".png", ".gif" }) {
			int end = html.indexOf(ext, start);
			if (end >= 0)
				return html.substring(start, end + 4);
		}
		return "";
	}

	/**
	 * QuestionDesc, Justification, CorrectChoice and QuestionNo are required on each question, and
	 * ChoiceNumber and ChoiceValue on each choice; a missing key throws and stops the loop.
	 */
	private void parseQuestionsData(JSONArray questions) {

		// The list is rebuilt on every call, and a parse exception keeps only the questions added
		// before it and marks the load as failed.
		questionsdetailslist = new ArrayList<PojoChapterTestQuestionsDetails>();
		try {
			for (int i = 0; i < questions.length(); i++) {
				JSONObject questionsObj = questions.getJSONObject(i);
				PojoChapterTestQuestionsDetails questiondetails = new PojoChapterTestQuestionsDetails();

				String p_questiondescription = questionsObj
						.getString("QuestionDesc");
				String p_justification = questionsObj
						.getString("Justification");
				questiondetails.setQuestionDescription(p_questiondescription);
				questiondetails.setJustification(p_justification);
				questiondetails
						.setCorrectchoice(questionsObj.getInt("CorrectChoice"));
				questiondetails.setQuestionId(questionsObj.getInt("QuestionNo"));

				// If Choices is not an array, the cast throws a ClassCastException, which is
				// handled by the same catch as the JSON errors.
				JSONArray p_list_choices = (JSONArray) questionsObj
						.get("Choices");
				ArrayList<PojoChapterTestChoiceModel> defaultlistchoicemodels = new ArrayList<PojoChapterTestChoiceModel>();

				for (int j = 0; j < p_list_choices.length(); j++) {
					JSONObject choicesobj = p_list_choices.getJSONObject(j);

					PojoChapterTestChoiceModel defaultchoicemodel = new PojoChapterTestChoiceModel(
							choicesobj.getInt("ChoiceNumber"),
							choicesobj.getString("ChoiceValue"));
					defaultlistchoicemodels.add(defaultchoicemodel);
				}

				questiondetails.setList_choices(defaultlistchoicemodels);

				if (p_questiondescription.contains("<img src=")) {

					// The URL starts 10 characters after "<img src=", which skips the nine
					// characters of that marker plus the opening quote, and ends after ".jpg",
					// ".png" or ".gif", checked in that order. If none is found it is empty and
					// no image is loaded.
					String example = imageUrl(p_questiondescription);

					// A leading "http:" is changed to "https:".
					example = example.replaceFirst("^http:", "https:");
					
					// The lookup uses the URL after the https rewrite. On a miss the image is
					// downloaded on this background thread, and a null result is not cached, so it
					// is tried again on the next load.
					if(UsersInfo.imagemap_question.containsKey(example))
					questiondetails.setQuestionImage(UsersInfo.imagemap_question.get(example));
					else
					{
						Bitmap temp = getBitmapFromURL(example);
						if(temp==null)
						{
							questiondetails.setQuestionImage(temp);
						}
						else
						{
							UsersInfo.imagemap_question.put(example, temp);
							questiondetails.setQuestionImage(temp);
						}
					}
					
				} else {

					questiondetails.setQuestionImage(null);
				}
				if (p_justification.contains("<img src=")) {
					String example = "";

					// The justification URL is found by the same rule as imageUrl: it starts 10
					// characters after the marker, and .jpg, .png and .gif are tried in that
					// order.
					if (p_justification.indexOf(".jpg", p_justification.indexOf("<img src=") + 10) >= 0) {

						example = p_justification.substring(
								p_justification.indexOf("<img src=") + 10,
								p_justification.indexOf(".jpg",
										p_justification
												.indexOf("<img src=") + 10) + 4);
					} else if (p_justification.indexOf(".png", p_justification.indexOf("<img src=") + 10) >= 0) {
						example = p_justification.substring(
								p_justification.indexOf("<img src=") + 10,
								p_justification.indexOf(".png",
										p_justification
												.indexOf("<img src=") + 10) + 4);
					} else if (p_justification.indexOf(".gif", p_justification.indexOf("<img src=") + 10) >= 0) {
						example = p_justification.substring(
								p_justification.indexOf("<img src=") + 10,
								p_justification.indexOf(".gif",
										p_justification
												.indexOf("<img src=") + 10) + 4);
					}

					// If the justification has "<img src=" but none of .jpg, .png or .gif after it,
					// example is still empty here and no image is loaded.
					example = example.replaceFirst("^http:", "https:");
					
					// Justification images have their own cache map, separate from the question
					// images.
					if(UsersInfo.imagemap_justification.containsKey(example))
						questiondetails.setJustificationImage(UsersInfo.imagemap_justification.get(example));
					else
					{
						Bitmap temp = getBitmapFromURL(example);
						if(temp==null)
						{
							questiondetails.setJustificationImage(temp);
						}
						else
						{
							UsersInfo.imagemap_justification.put(example, temp);
							questiondetails.setJustificationImage(temp);
						}
					}
					
				} else {

					questiondetails.setJustificationImage(null);
				}

				questionsdetailslist.add(questiondetails);
			}
		} catch (Exception e) {
			// Questions already added stay in the list, so GetQuestions returns a partial list
			// while GetErrorType reports IoError.
			ErrorType = IoError;
		}

	}

}
