/*
 * Collects an e-mail address, checks it locally, and asks the server to start a password reset for
 * it. A button tap runs sendemailtoserver, which either marks the field with an error or calls
 * postscormdata. postscormdata hands the address to LongRunningOperationPost, which reports the
 * HTTP status to mCallbackPostScorm. That callback clears the field and shows the confirmation
 * layout on success, or shows an alert through show_dialog. DownloadData with executeHttpGet is a
 * second request path: it appends the address to the URL, sends it as a GET with an Authorization
 * header built from stored login values, and reports the status code as text.
 */
package com.dravonia;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.util.ApiResultCallback;
import com.util.LocaleHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class ActivityForgotPassword extends AppCompatActivity {

    /**
     * The progress dialog's cancel listener reads this field to cancel the task, so it must refer
     * to the DownloadData instance that is running.
     */
    private DownloadData mDownload;
    private String mUserName;
    private LinearLayout mLayoutPasswordSent;
    private Dialog mDialog;
    private AlertDialog.Builder mAlertBuilder;
    private ProgressDialog mProgressDialog;

    private TextView mTitlePreviousPage;
    private EditText mEditUserEmail;
    private Button mBtnForgotPassword;

    /**
     * Holds the latest request so that a repeated tap can cancel the earlier one before a new one
     * starts.
     */
    private LongRunningOperationPost mLongTaskPostScorm;
    private ApiResultCallback mCallbackPostScorm;

    private SharedPreferences mPref;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "Login" preferences, opened in private mode, supply UserId and SessionId for the
        // Authorization header in executeHttpGet.
        mPref = getSharedPreferences("Login", 0);
        setContentView(R.layout.activity_forgotpassword);
        mLayoutPasswordSent = (LinearLayout) findViewById(R.id.title_passwordsent);
        mTitlePreviousPage = (TextView) findViewById(R.id.title_previousPage);
        mTitlePreviousPage.setText(getResources().getString(R.string.title_forgotpasswordpage));
        mEditUserEmail = (EditText) findViewById(R.id.edit_username);
        mBtnForgotPassword = (Button) findViewById(R.id.btnforgotpassword);

        mTitlePreviousPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(android.R.anim.slide_in_left,
                        android.R.anim.slide_out_right);
            }
        });

        mBtnForgotPassword.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Hides the confirmation from any earlier success, so it only reappears if this
                // request also succeeds.
                mLayoutPasswordSent.setVisibility(View.GONE);
                sendemailtoserver();
            }
        });

        // Receives the outcome of LongRunningOperationPost. A 200 clears the field and shows the
        // confirmation. A 404 shows the same message as a malformed address. Any other code shows
        // the generic error alert.
        mCallbackPostScorm = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String result, int statusCode) {
                if (statusCode == 200) {
                    mEditUserEmail.setText("");
                    mLayoutPasswordSent.setVisibility(View.VISIBLE);
                } else if (statusCode == 404) {
                    show_dialog(getResources().getString(R.string.alert_validemailfield),
                            getResources().getString(R.string.dailog_alert));
                } else {
                    show_dialog(getResources().getString(R.string.alert_error),
                            getResources().getString(R.string.dailog_alert));
                }
            }
        };
    }

    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    // Validates the entered e-mail and sends the forgot-password request
    protected void sendemailtoserver() {
        mUserName = mEditUserEmail.getText().toString();

        // Empty or whitespace-only input gets the "required" error and sends nothing.
        if (mUserName.trim().equals("")) {
            Utils.showBounceAnimation_withError(this, mEditUserEmail, getResources().getString(R.string.alert_required));

        } else {
            if (isValidEmail(mUserName.trim())) {
                postscormdata();
            } else {

                Utils.showBounceAnimation_withError(this, mEditUserEmail, getResources().getString(R.string.alert_validemailfield));

            }
        }

    }

    public void show_dialog(String message, String title) {
        // A new builder and dialog are made on every call. mDialog is overwritten, so the OK
        // handler dismisses whichever dialog was created last.
        mAlertBuilder = new AlertDialog.Builder(this);
        mAlertBuilder.setTitle(title + " !!");
        mAlertBuilder.setMessage(message);
        mAlertBuilder.setPositiveButton(getResources().getString(R.string.alert_button_ok), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog_box, int which) {
                mDialog.dismiss();

            }
        });
        mDialog = mAlertBuilder.create();
        mDialog.show();

    }

    /**
     * A null target is rejected. Otherwise the whole text must match Android's
     * Patterns.EMAIL_ADDRESS, because matches() needs a full match rather than a substring.
     */
    private boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

   

   
    /**
     * Runs the GET request from executeHttpGet off the main thread and turns the numeric status
     * into UI feedback. A progress dialog is shown while it runs.
     */
    class DownloadData extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            mProgressDialog = new ProgressDialog(ActivityForgotPassword.this);
            mProgressDialog.setMessage(getResources().getString(R.string.text_pleasewait));
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    // Cancelling the progress dialog, for example with back, cancels the task and
                    // may interrupt the worker thread.
                    mDownload.cancel(true);
                }
            });
            mProgressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // Stays 0 if building the URL or the request throws, which onPostExecute treats as a
            // generic error.
            int responseCode = 0;
            try {
                String webUrl = getResources().getString(R.string.App_Server)
                        + getResources().getString(R.string.Forgotpassword_Url) + mUserName;

                responseCode = executeHttpGet(webUrl);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The status code is turned into a String, because that is the task's result type and
            // what onPostExecute compares.
            return responseCode + "";
        }

        @Override
        protected void onPostExecute(String result) {
            mProgressDialog.dismiss();
            // Success here means the text contains "204", while "404" must match exactly. A failed
            // request returns "0" and reaches the generic error branch.
            if (result.contains("204")) {
                mEditUserEmail.setText("");
                mLayoutPasswordSent.setVisibility(View.VISIBLE);
            } else if (result.equals("404")) {
                show_dialog(getResources().getString(R.string.alert_validemailfield), getResources().getString(R.string.dailog_alert));
            } else {
                show_dialog(getResources().getString(R.string.alert_error), getResources().getString(R.string.dailog_alert));
            }
            super.onPostExecute(result);
        }
    }

    protected void postscormdata() {
        // Cancels any request still in flight, so only the newest tap can deliver a result to the
        // callback.
        if (mLongTaskPostScorm != null)
            mLongTaskPostScorm.cancel(true);
        List<NameValuePair> param = new ArrayList<NameValuePair>(2);
        // The only parameter is EmailId, holding the trimmed address.
        param.add(new BasicNameValuePair("EmailId", mUserName.trim()));

        mLongTaskPostScorm = new LongRunningOperationPost(this, mCallbackPostScorm,
                getResources().getString(R.string.App_Server)
                        + getResources().getString(R.string.Forgotpassword_Url), param);
        mLongTaskPostScorm.execute();

    }

    /**
     * Returns the response status code, or 0 if anything throws, including a timeout.
     */
    private int executeHttpGet(String webUrl) {
        int responseCode = 0;
        // Create new HTTP Client
        BasicHttpParams httpParameters = new BasicHttpParams();
        // Set the timeout in milliseconds until a connection is established.
        int timeoutConnection = 60000;
        // 60000 ms is a 60-second limit for opening the connection. The socket read timeout below
        // uses the same value.
        HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
        // Set the default socket timeout (SO_TIMEOUT)
        // in milliseconds which is the timeout for waiting for data.
        int timeoutSocket = 60000;
        HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

        HttpClient httpClient = new DefaultHttpClient(httpParameters);
        HttpGet httpget = new HttpGet(webUrl);

        try {
            // The header value has the form "DravoNiaAuth <UserId>:2:<SessionId>". If nothing is
            // stored, this becomes "DravoNiaAuth 0:2:" followed by an empty session.
            httpget.addHeader("Authorization", "DravoNiaAuth " + mPref.getInt("UserId", 0) + ":2:" + mPref.getString("SessionId", ""));

            // Execute HTTP GET request
            HttpResponse response = httpClient.execute(httpget);
            System.out.println(response.getStatusLine());
            responseCode = response.getStatusLine().getStatusCode();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return responseCode;
    }

}
