/*
 * Registers a new user from a signup screen, taking the names and email either from three typed
 * fields or from a LinkedIn profile fetched after sign-in. Both paths require non-blank names, an
 * email that matches the platform email pattern, and a reported network connection. postscormdata
 * then sends the fields to the registration URL through LongRunningOperationPost. A
 * NetworkStateReceiver listener keeps mCheckNetworkStatus up to date. The reply arrives in
 * mCallbackPostScorm, which sends a new customer to ActivityRegistrationSuccess and an existing
 * one, through a dialog, to ActivityLogin. The terms text on the form carries clickable spans that
 * open the terms screen.
 */
package com.dravonia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.linkedin.platform.APIHelper;
import com.linkedin.platform.LISessionManager;
import com.linkedin.platform.errors.LIApiError;
import com.linkedin.platform.errors.LIAuthError;
import com.linkedin.platform.listeners.ApiListener;
import com.linkedin.platform.listeners.ApiResponse;
import com.linkedin.platform.listeners.AuthListener;
import com.linkedin.platform.utils.Scope;
import com.util.ApiResultCallback;
import com.util.LocaleHelper;
import com.util.PojoEnrolledCourses;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityRegistration extends Activity implements NetworkStateReceiver.NetworkStateReceiverListener {
    /**
     * Set only by networkAvailable and networkUnavailable. sendemailtoserver, fetchPersonalInfo
     * and the retry button read it before acting.
     */
    private Boolean mCheckNetworkStatus;
    private SharedPreferences mPref;
    private EditText mEditFirstName;
    private EditText mEditLastName;
    private EditText mEditEmailId;
    /**
     * Hold the values that were last validated and posted. They come either from the edit fields
     * or from the LinkedIn profile response.
     */
    private String mFirstName;
    private String mLastName;
    private String mEmailId;
    private Button mBtnRegister;
    private Dialog mDialog;
    private AlertDialog.Builder mAlertBuilder;
    private ArrayList<PojoEnrolledCourses> mListSelectedCourses;
    private ApiResultCallback mCallbackPostScorm;
    /**
     * The most recent registration request. postscormdata cancels it before starting another.
     */
    private LongRunningOperationPost mLongTaskPostScorm;
    private View mLayoutheader;
    private ProgressDialog mProgressDialog;
    private TextView mTitlePreviousPage;
    private LinearLayout linearLayouttoplayout;
    private TextView mTextTermsAndCondition;
    private View mLayoutProgress;
    private ProgressBar mProgressbar;
    private TextView mTextmessage;
    private LinearLayout mLayoutRetry;
    private Button mBtnRetry;
    private TextView mTextRetry;
    /**
     * Delay in milliseconds between a successful LinkedIn sign-in and the profile request.
     */
    private int mTime = 2000;
    private Handler mHandler;
    private NetworkStateReceiver networkStateReceiver;
    ScrollView scrollViewregister;
    private ImageView imgLogin, imgProfile;
    /**
     * Posted through mHandler after sign-in so the profile is fetched mTime ms later.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            fetchPersonalInfo();
        }
    };

    /**
     * Asks for basic profile and email address access, which cover the name and email fields that
     * fetchPersonalInfo later reads.
     */
    private static Scope buildScope() {
        return Scope.build(Scope.R_BASICPROFILE, Scope.R_EMAILADDRESS);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        computePakageHash();
        // This is the same "Login" preferences file that the registration callback clears and that
        // addClickablePart reads LanguageId from. It must be assigned before addClickablePart runs
        // further down.
        mPref = getSharedPreferences("Login", 0);
        mEditFirstName = (EditText) findViewById(R.id.edit_firstname);
        mEditLastName = (EditText) findViewById(R.id.edit_lastname);
        mEditEmailId = (EditText) findViewById(R.id.edit_emailid);
        mBtnRegister = (Button) findViewById(R.id.btn_register);
        mLayoutheader = (View) findViewById(R.id.headerlayout);
        scrollViewregister = findViewById(R.id.scrollregister);
        mTitlePreviousPage = (TextView) findViewById(R.id.title_previousPage);
        mTitlePreviousPage.setText(getResources().getString(R.string.title_signup));
        linearLayouttoplayout = (LinearLayout) findViewById(R.id.toplayout);
        mTextTermsAndCondition = (TextView) findViewById(R.id.text_termsandcondition);
        imgLogin = (ImageView) findViewById(R.id.imgLogin);

        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);

        // Listens for connectivity changes so the listener callbacks can update
        // mCheckNetworkStatus. onDestroy unregisters it.
        this.registerReceiver(networkStateReceiver, new IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION));


        mLayoutProgress = (View) findViewById(R.id.layout_progressinfo);
        mProgressbar = (ProgressBar) mLayoutProgress.findViewById(R.id.progressBar1);
        mTextmessage = (TextView) mLayoutProgress.findViewById(R.id.text_retry);
        mLayoutRetry = (LinearLayout) mLayoutProgress.findViewById(R.id.layout_retry);
        mBtnRetry = (Button) mLayoutProgress.findViewById(R.id.btn_retry);
        // Retry only restores the form when the network is reported up. It does not resend
        // anything.
        mBtnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCheckNetworkStatus) {
                    show();
                }
            }
        });
        mTextRetry = (TextView) mLayoutProgress.findViewById(R.id.text_retry);

        imgLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleLogin();
            }
        });
        mTextTermsAndCondition.setMovementMethod(LinkMovementMethod.getInstance());
        // The SPANNABLE buffer and the LinkMovementMethod set just above let the clickable spans
        // receive taps.
        mTextTermsAndCondition.setText(addClickablePart(getResources().getString(R.string.termsandcondition_new)), TextView.BufferType.SPANNABLE);
        Intent intent = getIntent();
        mListSelectedCourses = (ArrayList<PojoEnrolledCourses>) intent.getSerializableExtra("list_selectedCourses");
        mBtnRegister.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendemailtoserver();
            }
        });
        mTitlePreviousPage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Runs when a registration request completes. postscormdata shows mProgressDialog before
        // each request, and the dialog is dismissed here before any branch runs.
        mCallbackPostScorm = new ApiResultCallback() {

            @Override
            public void getResult_Callback(String result, int responseCode) {
                mProgressDialog.dismiss();
                if (responseCode == 200) {
                    mLayoutProgress.setVisibility(View.INVISIBLE);
                    mProgressbar.setVisibility(View.INVISIBLE);
                    // Wipes every stored login value before the reply is parsed, so no earlier
                    // session survives a registration. A JSONException is only printed, which
                    // leaves the user on this screen.
                    SharedPreferences.Editor editor = mPref.edit();
                    editor.clear();
                    editor.apply();
                    JSONObject objResponse;
                    try {
                        objResponse = new JSONObject(result);

                        String custId = objResponse.getString("CustID");
                        String emailId = objResponse.getString("EmailID");
                        String password = objResponse
                                .getString("Password");

                        // A CustID of "0" is treated as a fresh registration. It opens the success
                        // screen with the PageTitle "Register", an extra that screen needs. Any
                        // other id is treated as an existing account.
                        if (custId.equals("0")) {
                            Intent intent = new Intent(getApplicationContext(), ActivityRegistrationSuccess.class);
                            intent.putExtra("PageTitle", "Register");
                            startActivity(intent);
                            finish();
                        } else {
                            show_dialogandexit("You have already registered with us.", "", emailId, password);
                        }
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                    }

                } else if (result.contains("error")) {
                    show_dialog(getResources().getString(R.string.alert_nonetwork), getResources().getString(R.string.dailog_alert));
                } else if (responseCode != 200) {
                    show_dialog(getResources().getString(R.string.alert_error), getResources().getString(R.string.dailog_alert));
                }

            }
        };

    }

    /**
     * Passes the base context through LocaleHelper.onAttach before the activity builds its views.
     */
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(LocaleHelper.onAttach(context));
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    /**
     * Handles the Register button. Names must be non-blank after trimming, and the trimmed email
     * must match Patterns.EMAIL_ADDRESS. Only then, and only while the network is reported up, is
     * the request posted. The first failing check decides the single dialog shown: for example, a
     * blank last name reports the mandatory-field message even when the email is also invalid.
     */
    protected void sendemailtoserver() {
        mFirstName = mEditFirstName.getText().toString();
        mLastName = mEditLastName.getText().toString();
        mEmailId = mEditEmailId.getText().toString().trim();
        if (mFirstName.trim().equals("") || mLastName.trim().equals("")) {
            show_dialog(getResources().getString(R.string.text_mandatory), getResources().getString(R.string.dailog_alert));

        } else if (!isValidEmail(mEmailId.trim())) {
            show_dialog(getResources().getString(R.string.text_valid_email), getResources().getString(R.string.dailog_alert));

        } else if (mCheckNetworkStatus) {
            postscormdata();
        } else {
            show_dialog(getResources().getString(R.string.alert_nonetwork), getResources().getString(R.string.dailog_alert));
        }

    }

    /**
     * Shows a non-cancelable spinner, which mCallbackPostScorm dismisses later. It then posts the
     * stored fields to App_Server joined with Registration_Url.
     */
    protected void postscormdata() {
        mProgressDialog = new ProgressDialog(ActivityRegistration.this);
        mProgressDialog.setMessage("Registering........");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        if (mLongTaskPostScorm != null) {
            mLongTaskPostScorm.cancel(true);
        }

        List<NameValuePair> nameValuePairs = new ArrayList<>(2);
        // The loop body runs once and adds the three fields, with the keys spelled exactly as
        // here.
        for (int i = 0; i < 1; ++i) {
            nameValuePairs.add(new BasicNameValuePair("FirstName", mFirstName));
            nameValuePairs.add(new BasicNameValuePair("Lastname", mLastName));
            nameValuePairs.add(new BasicNameValuePair("EmailId", mEmailId));
        }
        mLongTaskPostScorm = new LongRunningOperationPost(ActivityRegistration.this, mCallbackPostScorm, getResources().getString(R.string.App_Server) + getResources().getString(R.string.Registration_Url), nameValuePairs);
        mLongTaskPostScorm.execute();
    }

    /**
     * Builds a one-button alert titled with result followed by " !!". mDialog is replaced on every
     * call, so the OK button closes the latest dialog.
     */
    public void show_dialog(String message, String result) {
        mAlertBuilder = new AlertDialog.Builder(this);
        mAlertBuilder.setTitle(result + " !!");
        mAlertBuilder.setMessage(message);
        mAlertBuilder.setPositiveButton(getResources().getString(R.string.alert_button_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                mDialog.dismiss();
            }
        });
        mDialog = mAlertBuilder.create();
        mDialog.show();
    }

    /**
     * Builds an alert whose OK button closes it, opens ActivityLogin and finishes this screen. It
     * is used when the server reports an existing account.
     */
    public void show_dialogandexit(String message, String result, String emailId, String password) {
        mAlertBuilder = new AlertDialog.Builder(this);
        mAlertBuilder.setTitle(result);
        mAlertBuilder.setMessage(message);
        mAlertBuilder.setPositiveButton(getResources().getString(R.string.alert_button_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                mDialog.dismiss();
                Intent intent = new Intent(ActivityRegistration.this, ActivityLogin.class);
                startActivity(intent);
                finish();
            }
        });
        mDialog = mAlertBuilder.create();
        mDialog.show();
    }

    /**
     * Rejects null before matching. Otherwise the whole sequence must match the platform email
     * pattern.
     */
    private boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Makes each terms link in str clickable. The first link starts where the localized
     * termsandconditions string occurs. Its end is the position just past a suffix that depends on
     * the stored LanguageId (default 1), searched for from the link's start. For example, with
     * LanguageId 1, a link starting at 10 and the first "ns" at 25 give idx3 = 27, so characters
     * 10 to 26 are spanned. Each later link starts at the next "[" after the previous end. When no
     * match is found, the loop stops.
     */
    private SpannableStringBuilder addClickablePart(String str) {

        SpannableStringBuilder ssb = new SpannableStringBuilder(str);
        int idx1 = str.indexOf(getResources().getString(R.string.termsandconditions));

        int idx3 = 0;
        while (idx1 != -1) {

            // the end of the link text depends on the wording of the selected language
            int idx2;
            if (mPref.getInt("LanguageId", 1) == 1) {
                idx2 = str.indexOf("ns", idx1);
                idx3 = idx2 + 2;
            } else if (mPref.getInt("LanguageId", 1) == 5) {
                idx2 = str.indexOf("gen", idx1);
                idx3 = idx2 + 3;
            } else if (mPref.getInt("LanguageId", 1) == 7) {
                idx2 = str.indexOf("oni", idx1);
                idx3 = idx2 + 3;
            } else if (mPref.getInt("LanguageId", 1) == 2 || mPref.getInt("LanguageId", 1) == 3 || mPref.getInt("LanguageId", 1) == 4) {
                idx2 = str.indexOf("es", idx1);
                idx3 = idx2 + 2;
            }

            str.substring(idx1, idx3);

            // A tap on the span opens the terms screen, and the link text is drawn white.
            ssb.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {

                                Intent intent = new Intent(ActivityRegistration.this, ActivityRegistrationTermsandCondition.class);
                                startActivity(intent);

                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(Color.WHITE);
                            }
                        },
                    idx1,
                    idx3,
                    0);

            idx1 = str.indexOf("[", idx3);
        }
        return ssb;
    }

    /**
     * Shows the progress overlay with its spinner. The retry views keep whatever state they
     * already have.
     */
    public void showProgressBar() {
        mLayoutProgress.setVisibility(View.VISIBLE);
        mProgressbar.setVisibility(View.VISIBLE);
    }

    /**
     * Looks up this package's signing signatures and logs each one's SHA digest, Base64-encoded,
     * under the tag "KeyHash:". Any exception is logged rather than thrown, so onCreate continues.
     */
    private void computePakageHash() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    "com.dravonia",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (Exception e) {
            Log.e("TAG", e.getMessage());
        }
    }

    /**
     * Starts LinkedIn sign-in with the buildScope permissions. On success, the form is hidden, the
     * progress overlay is shown, and fetchPersonalInfo runs mTime ms later. An auth error does
     * nothing and leaves the form as it was.
     */
    private void handleLogin() {
        LISessionManager.getInstance(getApplicationContext()).init(this, buildScope(), new AuthListener() {
            @Override
            public void onAuthSuccess() {

                scrollViewregister.setVisibility(View.GONE);
                showProgressBar();
                mHandler = new Handler();
                mHandler.postDelayed(runnable, mTime);
            }

            @Override
            public void onAuthError(LIAuthError error) {

            }
        }, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
        LISessionManager.getInstance(getApplicationContext()).onActivityResult(this,
                requestCode, responseCode, intent);
    }

    /**
     * Requests the signed-in member's profile and applies the same checks as sendemailtoserver to
     * firstName, lastName and emailAddress before posting. A missing key throws a JSONException,
     * which is only printed, so nothing is posted. A request error shows a toast instead.
     */
    private void fetchPersonalInfo() {
        String url = "https://api.linkedin.com/v1/people/~:(id,first-name,last-name,public-profile-url,picture-url,email-address,picture-urls::(original))";
        APIHelper apiHelper = APIHelper.getInstance(getApplicationContext());
        apiHelper.getRequest(this, url, new ApiListener() {
            @Override
            public void onApiSuccess(ApiResponse result) {

                try {
                    JSONObject result1 = result.getResponseDataAsJson();
                    mFirstName = result1.getString("firstName");
                    mLastName = result1.getString("lastName");
                    mEmailId = result1.getString("emailAddress");

                    if (mFirstName.trim().equals("") || mLastName.trim().equals("")) {
                        show_dialog(getResources().getString(R.string.text_mandatory), getResources().getString(R.string.dailog_alert));

                    } else if (!isValidEmail(mEmailId.trim())) {
                        show_dialog(getResources().getString(R.string.text_valid_email), getResources().getString(R.string.dailog_alert));

                    } else if (mCheckNetworkStatus) {
                        postscormdata();
                    } else {
                        show_dialog(getResources().getString(R.string.alert_nonetwork), getResources().getString(R.string.dailog_alert));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onApiError(LIApiError error) {
                Toast.makeText(getApplicationContext(), "Network problem", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Hides the form and the spinner and shows the retry panel with the given message.
     */
    public void showRetry(String message) {
        mLayoutProgress.setVisibility(View.VISIBLE);
        mProgressbar.setVisibility(View.GONE);
        mLayoutRetry.setVisibility(View.VISIBLE);
        mTextRetry.setText(message);
        scrollViewregister.setVisibility(View.GONE);
        mBtnRetry.setVisibility(View.VISIBLE);
    }

    /**
     * Brings the form back while keeping the progress layout visible, with its spinner and retry
     * panel hidden.
     */
    public void show() {
        mLayoutProgress.setVisibility(View.VISIBLE);
        mProgressbar.setVisibility(View.GONE);
        mLayoutRetry.setVisibility(View.GONE);
        scrollViewregister.setVisibility(View.VISIBLE);
        mBtnRetry.setVisibility(View.VISIBLE);
    }

    /**
     * NetworkStateReceiver callback. Whichever of the two callbacks ran last decides whether
     * requests may be sent.
     */
    @Override
    public void networkAvailable() {
        mCheckNetworkStatus = true;
    }

    @Override
    public void networkUnavailable() {
        mCheckNetworkStatus = false;
    }

    /**
     * Detaches the listener and unregisters the receiver that onCreate registered, before the
     * activity goes away.
     */
    @Override
    protected void onDestroy() {
        networkStateReceiver.removeListener(this);
        unregisterReceiver(networkStateReceiver);
        super.onDestroy();
    }
}
