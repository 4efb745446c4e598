/*
 * Lets the logged-in user change their password and then sends them back to the home screen.
 * onCreate reads the stored user name and password from the "Login" preferences and builds the
 * toolbar and the navigation drawer. It also wires the button, which checks the three fields and
 * posts them as a form through LongRunningOperationPost2; the server status comes back in
 * mCallbackChangePassword. A second path, sendemailtoserver, runs DownloadData, whose background
 * step calls executeHttpPost, and handles the status the same way. Both paths read the password
 * fields captured on submit, so those fields must be set before any request is built. A status of
 * 200 writes the new password back to preferences and shows a dialog that restarts the task at
 * ActivityClp; any other status shows an error dialog.
 */
package com.dravonia;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.util.AdapterDrawerLayout;
import com.util.ApiResultCallback;
import com.util.LocaleHelper;
import com.util.PojoAtpList;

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
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class ActivityChangePassword extends AppCompatActivity {

    private EditText mEditOldPassword, mEditNewPassword, mEditConfirmPassword;
    private Button mBtnChangePassword;
    /**
     * mPassword is the stored password that the old-password field is checked against. The other
     * three are captured on each submit and read again later by the request builders and the
     * result handlers.
     */
    private String mUserName, mPassword, mOldPassword, mNewPassword, mConfirmPassword;
    private AlertDialog.Builder mAlertBuilder;
    /**
     * Holds the dialog shown most recently. The OK listeners dismiss through this field, so each
     * new show_dialog call replaces the dialog they act on.
     */
    private Dialog mDialog;
    private SharedPreferences mPref;

    private TextView mTxtTitle, mTxtNotification;
    private Toolbar mToolbar;
    private ActionBarDrawerToggle mDrawerToggle;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;
    private DrawerLayout mDrawer;
    private ArrayList<PojoAtpList> mListAtp;
    private DownloadData mDownloadData;
    private ApiResultCallback mCallbackChangePassword;
    private ProgressDialog mProgressDialog;
    private LongRunningOperationPost2 mLongPost;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same "Login" preferences supply UserName and SessionId for the request header, and
        // they receive the new Password after a successful change.
        mPref = getSharedPreferences("Login", Context.MODE_PRIVATE);
        setContentView(R.layout.activity_changepassword);
        mEditOldPassword = findViewById(R.id.edit_oldpassword);
        mEditNewPassword = findViewById(R.id.edit_newpassword);
        mEditConfirmPassword = findViewById(R.id.edit_confirmpassword);
        mBtnChangePassword = findViewById(R.id.btnforgotpassword);
        mUserName = getSharedPreferences("Login", MODE_PRIVATE).getString("UserName", "");
        mPassword = getSharedPreferences("Login", MODE_PRIVATE).getString("Password", "");
        mTxtTitle = findViewById(R.id.txt_title); //Toolbar Visiblity
        mTxtTitle.setVisibility(View.VISIBLE);
        mTxtTitle.setText(getResources().getString(R.string.title_changepasswordpage));
        mToolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTxtNotification = mToolbar.findViewById(R.id.txt_notification);
        mTxtNotification.setVisibility(View.GONE); //Hide the Notification icon
        mRecyclerView = findViewById(R.id.RecyclerView); // Assigning the RecyclerView object to the xml view
        mDrawer = findViewById(R.id.DrawerLayout); // Drawer object Assigned to the view
        mRecyclerView.setHasFixedSize(true);
        // The drawer entries come from the caller's "list_ATP" extra. If that extra is absent,
        // getSerializableExtra returns null and null is passed to the adapter.
        mListAtp = (ArrayList<PojoAtpList>) getIntent().getSerializableExtra("list_ATP");
        mAdapter = new AdapterDrawerLayout(ActivityChangePassword.this, mListAtp);
        mRecyclerView.setAdapter(mAdapter); // Setting the adapter to RecyclerView
        mLayoutManager = new LinearLayoutManager(ActivityChangePassword.this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Ties the drawer to the toolbar's navigation icon; syncState below sets the icon to match
        // the drawer's current open or closed state.
        mDrawerToggle = new ActionBarDrawerToggle(ActivityChangePassword.this, mDrawer, mToolbar, 0, R.string.closeDrawer) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        }; // Drawer Toggle Object Made
        mDrawer.setDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();

        mCallbackChangePassword = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String s, int status) {
                // Only HTTP 200 counts as success; every other status, including a failed request,
                // takes the error dialog.
                if (status == 200) {
                    SharedPreferences.Editor editor = mPref.edit();
                    // Storing the new password makes the next visit to this screen compare the
                    // old-password field against the updated value.
                    editor.putString("Password", mNewPassword);
                    editor.apply();
                    show_dialogandexit(getResources().getString(R.string.alert_passwordupdated), getResources().getString(R.string.text_success));
                } else {
                    show_dialog(getResources().getString(R.string.alert_error), getResources().getString(R.string.text_error));
                }
            }
        };

        mBtnChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOldPassword = mEditOldPassword.getText().toString();
                mNewPassword = mEditNewPassword.getText().toString();
                mConfirmPassword = mEditConfirmPassword.getText().toString();
                // trim is used only for the emptiness test, so a field holding only spaces counts
                // as empty, but the values are sent untrimmed.
                if (mOldPassword.trim().equals("") || mNewPassword.trim().equals("")
                        || mConfirmPassword.trim().equals(""))
                {
                    show_dialog(getResources().getString(R.string.alert_enterdetails), getResources().getString(R.string.dailog_alert));
                } else if (mNewPassword.equals(mConfirmPassword) && mOldPassword.equals(mPassword)) {

                    // Creating Key value pair for post to server:
                    List<NameValuePair> pairs = new ArrayList<>(2);
                    // A request is sent only when new equals confirm and old equals the stored
                    // password. CustId is the int "UserId" preference, defaulting to 0, made into
                    // a string by concatenation.
                    pairs.add(new BasicNameValuePair("CustId", getSharedPreferences("Login", MODE_PRIVATE).getInt("UserId", 0)+""));
                    pairs.add(new BasicNameValuePair("Password", mOldPassword));
                    pairs.add(new BasicNameValuePair("NewPassword", mNewPassword));
                    pairs.add(new BasicNameValuePair("ConfirmNewPassword", mConfirmPassword));
                    // The URL joins two string resources, the server base and the change-password
                    // path.
                    mLongPost = new LongRunningOperationPost2(ActivityChangePassword.this, mCallbackChangePassword, getResources().getString(R.string.App_Server) + getResources().getString(R.string.Changepassword_Url), pairs, false);
                    mLongPost.execute();
                } else if (!mOldPassword.equals(mPassword)) {
                    // Reached whenever the old password is wrong, even if new and confirm also
                    // differ, so a wrong old password is reported first.
                    show_dialog(getResources().getString(R.string.alert_oldpasswordunmatch), getResources().getString(R.string.dailog_alert));
                } else {
                    // Reached only when the old password matches but new and confirm differ, for
                    // example old correct, new "abc1", confirm "abc2".
                    show_dialog(getResources().getString(R.string.alert_passwordunmatch), getResources().getString(R.string.dailog_alert));
                }
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base context passes through LocaleHelper.onAttach before it is attached, so
        // resources read in this activity come from the context it returns.
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    /**
     * Applies the same emptiness and new-equals-confirm checks as the button, but not the
     * old-password check, and then sends the request through DownloadData.
     */
    protected void sendemailtoserver() {
        mOldPassword = mEditOldPassword.getText().toString();
        mNewPassword = mEditNewPassword.getText().toString();
        mConfirmPassword = mEditConfirmPassword.getText().toString();
        if (mOldPassword.trim().equals("") || mNewPassword.trim().equals("")
                || mConfirmPassword.trim().equals(""))
        {
            show_dialog(getResources().getString(R.string.alert_enterdetails), getResources().getString(R.string.dailog_alert));
        } else if (mNewPassword.equals(mConfirmPassword)) {
            mDownloadData = new DownloadData();
            mDownloadData.execute();
        } else {
            show_dialog(getResources().getString(R.string.alert_passwordunmatch), getResources().getString(R.string.dailog_alert));
        }
    }

    /**
     * The title gets " !!" appended, so a head of "Error" shows as "Error !!".
     */
    public void show_dialog(String msg, String head) {
        mAlertBuilder = new AlertDialog.Builder(this);
        mAlertBuilder.setTitle(head + " !!");
        mAlertBuilder.setMessage(msg);
        mAlertBuilder.setPositiveButton(getResources().getString(R.string.alert_button_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mDialog.dismiss();
            }
        });
        mDialog = mAlertBuilder.create();
        mDialog.show();
    }

    /**
     * On OK, the dialog is dismissed and ActivityClp starts with FromScreen "HomePage". NEW_TASK
     * with CLEAR_TASK empties the current task, so Back cannot return to this screen.
     */
    public void show_dialogandexit(String msg, String head) {
        mAlertBuilder = new AlertDialog.Builder(this);
        mAlertBuilder.setTitle(head + " !!");
        mAlertBuilder.setMessage(msg);
        mAlertBuilder.setPositiveButton(getResources().getString(R.string.alert_button_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mDialog.dismiss();

                    Intent homepage_intent = new Intent(ActivityChangePassword.this, ActivityClp.class);
                    homepage_intent.putExtra("FromScreen", "HomePage");
                    homepage_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(homepage_intent);
                    overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        });
        mDialog = mAlertBuilder.create();
        mDialog.show();
    }

    /**
     * Shows a progress dialog on the UI thread, runs executeHttpPost off it, then handles the
     * status back on the UI thread.
     */
    class DownloadData extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            mProgressDialog = new ProgressDialog(ActivityChangePassword.this);
            mProgressDialog.setMessage("...");
            // Cancelling the progress dialog cancels the task through mDownloadData, which
            // sendemailtoserver set just before execute.
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    mDownloadData.cancel(true);
                }
            });
            mProgressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            int statusCode = 0;
            try {
                statusCode = executeHttpPost(getResources().getString(R.string.App_Server) + getResources().getString(R.string.Changepassword_Url));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The status is returned as text; it stays 0 when a failure happens before any
            // response arrives.
            return "" + statusCode;
        }

        @Override
        protected void onPostExecute(String result) {
            mProgressDialog.dismiss();

            // The check looks for "200" inside the status text: a status of 200 becomes "200" and
            // succeeds, while 0 becomes "0" and shows the error.
            if (result.contains("200")) {
                SharedPreferences.Editor editor = mPref.edit();
                editor.putString("Password", mNewPassword);
                editor.apply();
                show_dialogandexit(getResources().getString(R.string.alert_passwordupdated), getResources().getString(R.string.text_success));
            } else {
                show_dialog(getResources().getString(R.string.alert_error), getResources().getString(R.string.text_error));
            }
            super.onPostExecute(result);
        }
    }

    private int executeHttpPost(String url) {
        // Both the connection timeout and the socket timeout are 60000 ms, so each wait can last
        // up to 60 seconds.
        HttpParams httpParameters = new BasicHttpParams();
        // Set the timeout in milliseconds until a connection is established.
        int timeoutConnection = 60000;
        HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
        // Set the default socket timeout (SO_TIMEOUT) // in milliseconds which is the timeout for waiting for data.
        int timeoutSocket = 60000;
        HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
        HttpClient client = new DefaultHttpClient(httpParameters);
        int statusCode = 0;
        HttpPost post = new HttpPost(url);
        List<NameValuePair> pairs = new ArrayList<>(2);
        pairs.add(new BasicNameValuePair("CustId", getSharedPreferences("Login", MODE_PRIVATE).getInt("UserId", 0)+""));
        pairs.add(new BasicNameValuePair("Password", mOldPassword));
        pairs.add(new BasicNameValuePair("NewPassword", mNewPassword));
        pairs.add(new BasicNameValuePair("ConfirmNewPassword", mConfirmPassword));

        try {
            // An encoding failure is only printed, and execution still continues to the send step.
            post.setEntity(new UrlEncodedFormEntity(pairs));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            // The header value is "DravoNia " followed by the user name and the session id, joined
            // by a colon, for example "DravoNia user:sid".
            post.addHeader("Authorization", "DravoNia " + mPref.getString("UserName", "") + ":" + mPref.getString("SessionId", ""));
            HttpResponse resp = client.execute(post);
            statusCode = resp.getStatusLine().getStatusCode();
            if (resp.getEntity() != null) {
                // The response body is read and then discarded; only the status code is used.
                EntityUtils.toString(resp.getEntity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusCode;
    }
    @Override
    protected void onPause() {
        // Closing the drawer on pause means the screen does not reappear with the drawer open.
        mDrawer.closeDrawers();
        super.onPause();
    }
}
