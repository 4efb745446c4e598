/*
 * Shows which certificate PDFs the user can download for one certification and fetches a download
 * link for each one from the server. onCreate reads the intent extras and the "Login" preferences,
 * binds the views, registers a connectivity receiver and builds four callbacks, each of which
 * stores a server-returned PDFLink in its own field. When the receiver reports the network as
 * available, CallAPI shows each certificate row whose intent condition holds and sends a GET
 * request for it; the retry button calls CallAPI the same way. A row's click handler reads its
 * link field when it is clicked, so each download depends on its callback having already run.
 */
package com.dravonia;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.util.ApiResultCallback;
import com.util.LocaleHelper;
import com.util.VolleyUtils;
import com.util.messageListAdapter;

import org.json.JSONObject;

/**
 * The class is its own network listener: it is added to the receiver in onCreate and removed in
 * onDestroy, and its two listener methods decide whether to load the links or show the retry view.
 */
public class ActivityDownloadCertificates extends AppCompatActivity implements NetworkStateReceiver.NetworkStateReceiverListener {


    /**
     * Each callback parses the response body as JSON and writes its "PDFLink" value into the
     * matching link field below.
     */
    private ApiResultCallback mCallbackDownloadPdu, mCallbackDownloadCc, mCallbackDownloadCertificate;
    VolleyUtils volleyUtils;

    /**
     * Each link field stays null until a 200 response with a PDFLink arrives, and any spaces in
     * the link are stored as %20.
     */
    private String mDownloadPduLink;
    private String mDownloadCcLink;
    private String mDownloadCertificateLink;

    private TextView mTextCertName, mTxtTitle, mTextNumCertificates;
    private SharedPreferences mPref;
    private RelativeLayout mLayoutPduCertificate, mLayoutCompletionCertificate, mLayoutExamCertificate;
    /*Network Receiver declaration*/

    private NetworkStateReceiver networkStateReceiver;
    /*Network View declaration*/
    LinearLayout layout_retry;
    TextView text_retry;
    View layout_progress;
    ProgressBar progressbar;
    Button btn_retry;

    /**
     * Read from the "Login" preferences. A value of 1 selects the cobrand endpoints for the PDU
     * and completion certificates, and any other value, including the default 0, selects the dravonia
     * ones.
     */
    int ProviderType;
    /**
     * Unlike the other three callbacks, the RCU callback also changes mTxtRcu when the response is
     * not 200, and the RCU click handler checks that text.
     */
    private ApiResultCallback mCallbackDownloadRcu;
    private String mDownloadRcuLink;
    private RelativeLayout mLayoutRcuCertificate;
    private TextView mTxtRcu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_certificates);

        mPref = getSharedPreferences("Login", MODE_PRIVATE);
        // ProviderType is read only here, so later changes to the preference are not seen until
        // the activity is created again.
        ProviderType = getSharedPreferences("Login", MODE_PRIVATE).getInt("ProviderType", 0);

        /*Network initialization*/
        layout_progress = (View) findViewById(R.id.layout_progressinfo);
        // These views are looked up inside layout_progress rather than the whole screen, so their
        // ids only need to be unique within that layout.
        layout_retry = (LinearLayout) layout_progress.findViewById(R.id.layout_retry);
        progressbar = (ProgressBar) layout_progress.findViewById(R.id.progressBar1);
        btn_retry = (Button) layout_progress.findViewById(R.id.btn_retry);
        text_retry = (TextView) layout_progress.findViewById(R.id.text_retry);

        mTxtTitle = findViewById(R.id.header_texttitle);
        mTextCertName = findViewById(R.id.text_CertName);
        mTextNumCertificates = findViewById(R.id.text_numCertificates);
        mTxtRcu = findViewById(R.id.txt_RCU);
        mLayoutPduCertificate = findViewById(R.id.layout_PDUCertificate);
        mLayoutCompletionCertificate = findViewById(R.id.layout_CompletionCertificate);
        mLayoutRcuCertificate = findViewById(R.id.layout_RCUCertificate);
        mLayoutExamCertificate = findViewById(R.id.layout_ExamCertificate);

        volleyUtils = new VolleyUtils(ActivityDownloadCertificates.this);
        mTxtTitle.setText(getResources().getString(R.string.text_download));
        mTextCertName.setText(getIntent().getStringExtra("CertNameWithSpace"));
        // The text is the count followed directly by the string, with no separator added here; a
        // count of 1 uses text_Certificate, and any other count, such as 0 or 3, uses
        // text_Certificates.
        if (getIntent().getIntExtra("CertificateCount", 0) == 1) {
            mTextNumCertificates.setText(getIntent().getIntExtra("CertificateCount", 0) + getResources().getString(R.string.text_Certificate));
        } else {
            mTextNumCertificates.setText(getIntent().getIntExtra("CertificateCount", 0) + getResources().getString(R.string.text_Certificates));
        }

        // CallAPI is not called in onCreate itself; the first load happens when this receiver
        // reports the network as available.
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        this.registerReceiver(networkStateReceiver, new IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION));

        // The permission request is asynchronous, so onCreate keeps going without waiting for the
        // user's answer.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.v("TAG", "Permission is granted");
            } else {
                Log.v("TAG", "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("TAG", "Permission is granted");
        }

        mCallbackDownloadPdu = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String result, int responcecode) {

                // Only a 200 response stores a link. Other codes, and a body that fails to parse
                // or has no PDFLink, leave the field unchanged and only print the stack trace.
                if (responcecode == 200) {
                    try {
                        JSONObject Data = new JSONObject(result);
                        if (Data.getString("PDFLink").contains(" ")) {
                            mDownloadPduLink = removeSpaceInURL(Data.getString("PDFLink"));
                        } else {
                            mDownloadPduLink = Data.getString("PDFLink");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        mCallbackDownloadCc = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String result, int responcecode) {

                // Same handling as the PDU callback, for the completion certificate link.
                if (responcecode == 200) {
                    try {
                        JSONObject Data = new JSONObject(result);
                        if (Data.getString("PDFLink").contains(" ")) {
                            mDownloadCcLink = removeSpaceInURL(Data.getString("PDFLink"));
                        } else {
                            mDownloadCcLink = Data.getString("PDFLink");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        mCallbackDownloadCertificate = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String result, int responcecode) {

                // Same handling as the PDU callback, for the exam certificate link.
                if (responcecode == 200) {
                    try {
                        JSONObject Data = new JSONObject(result);
                        if (Data.getString("PDFLink").contains(" ")) {
                            mDownloadCertificateLink = removeSpaceInURL(Data.getString("PDFLink"));
                        } else {
                            mDownloadCertificateLink = Data.getString("PDFLink");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        mCallbackDownloadRcu = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String result, int responcecode) {

                if (responcecode == 200) {
                    try {
                        JSONObject Data = new JSONObject(result);
                        if (Data.getString("PDFLink").contains(" ")) {
                            mDownloadRcuLink = removeSpaceInURL(Data.getString("PDFLink"));
                        } else {
                            mDownloadRcuLink = Data.getString("PDFLink");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // For a non-200 response, the row shows text_no_rcu, and the RCU click handler
                    // below compares that text to decide whether to download.
                    mTxtRcu.setText(getResources().getString(R.string.text_no_rcu));
                }
            }
        };


        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry sends the requests again for every row whose condition holds, but it does
                // not hide the retry layout.
                CallAPI();
            }
        });
        // The header title works as a back button.
        mTxtTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mLayoutPduCertificate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link field is read when the row is clicked, so the download gets whatever
                // the callback has stored by then.
                new messageListAdapter.DownloadFileFromURL(ActivityDownloadCertificates.this).execute(mDownloadPduLink);
            }
        });

        mLayoutRcuCertificate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Downloading is skipped only if the displayed text contains the literal "No RCU
                // Certificate", so this check relies on the localized text_no_rcu string
                // containing those words.
                if (!mTxtRcu.getText().toString().contains("No RCU Certificate")) {
                    new messageListAdapter.DownloadFileFromURL(ActivityDownloadCertificates.this).execute(mDownloadRcuLink);
                }
            }
        });

        mLayoutCompletionCertificate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new messageListAdapter.DownloadFileFromURL(ActivityDownloadCertificates.this).execute(mDownloadCcLink);
            }
        });

        mLayoutExamCertificate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new messageListAdapter.DownloadFileFromURL(ActivityDownloadCertificates.this).execute(mDownloadCertificateLink);
            }
        });

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is replaced with the one returned by LocaleHelper.onAttach before the
        // activity uses it, so every resource lookup here goes through that context.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    /**
     * Splits on each single space and joins the pieces with %20; for example "a b c" becomes
     * "a%20b%20c". Because String.split drops trailing empty strings, "a b " becomes "a%20b",
     * while " a" becomes "%20a" and "a  b" becomes "a%20%20b".
     */
    private String removeSpaceInURL(String URL) {
        if (URL.contains(" ")) {
            String[] removestrList = URL.split(" ");
            URL = "";
            for (int i = 0; i < removestrList.length; i++) {
                if (i == removestrList.length - 1) {
                    URL += removestrList[i];
                } else {
                    URL += removestrList[i] + "%20";
                }
            }
        }
        return URL;
    }

    @Override
    public void onBackPressed() {
        // The transition is set right after super.onBackPressed so that the slide animation applies
        // to this activity as it finishes.
        super.onBackPressed();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    protected void onDestroy() {
        // Every onCreate registers the receiver, so it must be unregistered here; otherwise
        // Android reports a leaked receiver when the activity is destroyed.
        networkStateReceiver.removeListener(this);
        unregisterReceiver(networkStateReceiver);
        super.onDestroy();
    }

    //--------------Network State listener methods-----------
    //Load the certificate links once the network is available
    @Override
    public void networkAvailable() {

        // Every network-available event sends all requests again, and the new responses overwrite
        // the stored links. The retry layout is not hidden here.
        CallAPI();
        progressbar.setVisibility(View.GONE);
    }

    //Set the no internet error message
    @Override
    public void networkUnavailable() {
        // Loss of connectivity only shows the retry view; links already fetched stay in their
        // fields.
        ShowNoChapterAvailable();
    }

    //For no internet connection
    private void ShowNoChapterAvailable() {
        // Hides the spinner and shows the retry layout, its no-network message and the retry
        // button.
        progressbar.setVisibility(View.GONE);
        layout_retry.setVisibility(View.VISIBLE);
        text_retry.setText(getResources().getString(R.string.alert_nonetwork));
        text_retry.setVisibility(View.VISIBLE);
        btn_retry.setVisibility(View.VISIBLE);
    }

    /**
     * Sends up to four independent requests, each guarded by its own intent extra. A row becomes
     * visible before its request is sent, and the responses can arrive in any order because each
     * one writes only its own field.
     */
    private void CallAPI() {
        // The query strings are built by plain concatenation. The names and provider values from
        // the preferences are URL-encoded here; the string extras come URL-encoded from
        // ActivityViewMyCertificates, and a missing one shows up as the text "null".
        if (getIntent().getIntExtra("PDUCount", 0) > 0) {
            mLayoutPduCertificate.setVisibility(View.VISIBLE);
            // The cobrand PDU endpoint gets the same parameters as the dravonia one plus the
            // encoded provider name and logo URL.
            if (ProviderType == 1) {
                VolleyUtils.GET_METHOD(ActivityDownloadCertificates.this, mCallbackDownloadPdu, getResources().getString(R.string.App_Server) + getResources().getString(R.string.getcobrandCoursePDU_url) +
                        "FirstName=" + Uri.encode(getSharedPreferences("Login", MODE_PRIVATE).getString("FirstName", "")) + "&LastName=" + Uri.encode(getSharedPreferences("Login", MODE_PRIVATE).getString("LastName", "")) +
                        "&CertId=" + getIntent().getIntExtra("CertId", 0) + "&CertName=" + getIntent().getStringExtra("CertName") + "&CertCode=" + getIntent().getStringExtra("CertCode") +
                        "&CertNumber=" + getIntent().getStringExtra("CertNumber") + "&CertDate=" + getIntent().getStringExtra("ExamDate") +
                        "&BrandId=" + getIntent().getIntExtra("BrandId", 0) + "&pducount=" + getIntent().getIntExtra("PDUCount", 0) + "&activityid=" + getIntent().getIntExtra("ActivityId", 0) +
                        "&vatpname=" + Uri.encode(getSharedPreferences("Login", MODE_PRIVATE).getString("ProviderName", "")) + "&logourl=" + Uri.encode(getSharedPreferences("Login", MODE_PRIVATE).getString("ProviderLogoUrl", "")));
            } else {
                VolleyUtils.GET_METHOD(ActivityDownloadCertificates.this, mCallbackDownloadPdu, getResources().getString(R.string.App_Server) + getResources().getString(R.string.getvmeduCoursePDU_url) +
                        "FirstName=" + Uri.encode(getSharedPreferences("Login", MODE_PRIVATE).getString("FirstName", "")) + "&LastName=" + Uri.encode(getSharedPreferences("Login", MODE_PRIVATE).getString("LastName", "")) +
                        "&CertId=" + getIntent().getIntExtra("CertId", 0) + "&CertName=" + getIntent().getStringExtra("CertName") + "&CertCode=" + getIntent().getStringExtra("CertCode") +
                        "&CertNumber=" + getIntent().getStringExtra("CertNumber") + "&CertDate=" + getIntent().getStringExtra("ExamDate") +
                        "&BrandId=" + getIntent().getIntExtra("BrandId", 0) + "&pducount=" + getIntent().getIntExtra("PDUCount", 0) + "&activityid=" + getIntent().getIntExtra("ActivityId", 0));
            }
        }
        // The RCU row and request do not depend on ProviderType, and they use the RCU count as the
        // rcucount parameter.
        if (getIntent().getIntExtra("RCUCount", 0) > 0) {
            mLayoutRcuCertificate.setVisibility(View.VISIBLE);
            VolleyUtils.GET_METHOD(ActivityDownloadCertificates.this, mCallbackDownloadRcu, getResources().getString(R.string.App_Server) + getResources().getString(R.string.getvmeducourseRCU_url) +
                    "FirstName=" + Uri.encode(getSharedPreferences("Login", MODE_PRIVATE).getString("FirstName", "")) + "&LastName=" + Uri.encode(getSharedPreferences("Login", MODE_PRIVATE).getString("LastName", "")) +
                    "&CertId=" + getIntent().getIntExtra("CertId", 0) + "&CertName=" + getIntent().getStringExtra("CertName") +
                    "&CertDate=" + getIntent().getStringExtra("ExamDate") +
                    "&BrandId=" + getIntent().getIntExtra("BrandId", 0) + "&rcucount=" + getIntent().getIntExtra("RCUCount", 0));
        }
        // CourseCompleted must equal exactly 100; for example, 99 leaves the completion row hidden
        // and sends no request.
        if (getIntent().getIntExtra("CourseCompleted", 0) == 100) {
            mLayoutCompletionCertificate.setVisibility(View.VISIBLE);
            // ProviderType is checked before the brand list, so a cobrand user with brand 11, 12,
            // 14 or 18 still gets the completion request.
            if (ProviderType == 1) {
                VolleyUtils.GET_METHOD(ActivityDownloadCertificates.this, mCallbackDownloadCc, getResources().getString(R.string.App_Server) + getResources().getString(R.string.getcobrandCC_url) +
                        "FirstName=" + Uri.encode(getSharedPreferences("Login", MODE_PRIVATE).getString("FirstName", "")) + "&LastName=" + Uri.encode(getSharedPreferences("Login", MODE_PRIVATE).getString("LastName", "")) +
                        "&CertId=" + getIntent().getIntExtra("CertId", 0) + "&CertName=" + getIntent().getStringExtra("CertName") + "&CertCode=" + getIntent().getStringExtra("CertCode") +
                        "&CertNumber=" + getIntent().getStringExtra("CertNumber") + "&CertDate=" + getIntent().getStringExtra("ExamDate") +
                        "&BrandId=" + getIntent().getIntExtra("BrandId", 0) +
                        "&vatpname=" + Uri.encode(getSharedPreferences("Login", MODE_PRIVATE).getString("ProviderName", "")) + "&logourl=" + Uri.encode(getSharedPreferences("Login", MODE_PRIVATE).getString("ProviderLogoUrl", "")));
            } else if (getIntent().getIntExtra("BrandId", 0) == 11 || getIntent().getIntExtra("BrandId", 0) == 12 || getIntent().getIntExtra("BrandId", 0) == 14 || getIntent().getIntExtra("BrandId", 0) == 18) {
                // For these brands, when the provider is not cobrand, the row made visible above
                // is hidden again and no request is sent.
                mLayoutCompletionCertificate.setVisibility(View.GONE);
            } else {
                // The dravonia completion request omits CertCode and CertNumber, which the cobrand
                // request includes.
                VolleyUtils.GET_METHOD(ActivityDownloadCertificates.this, mCallbackDownloadCc, getResources().getString(R.string.App_Server) + getResources().getString(R.string.getDravoniaCC_url) +
                        "FirstName=" + Uri.encode(getSharedPreferences("Login", MODE_PRIVATE).getString("FirstName", "")) + "&LastName=" + Uri.encode(getSharedPreferences("Login", MODE_PRIVATE).getString("LastName", "")) +
                        "&CertId=" + getIntent().getIntExtra("CertId", 0) + "&CertName=" + getIntent().getStringExtra("CertName") +
                        "&CertDate=" + getIntent().getStringExtra("ExamDate") +
                        "&BrandId=" + getIntent().getIntExtra("BrandId", 0));
            }
        }
        // The exam certificate needs ExamStatusId equal to 1, and its request adds CustId from the
        // integer "UserId" preference, which defaults to 0.
        if (getIntent().getIntExtra("ExamStatusId", 0) == 1) {
            mLayoutExamCertificate.setVisibility(View.VISIBLE);

            VolleyUtils.GET_METHOD(ActivityDownloadCertificates.this, mCallbackDownloadCertificate, getResources().getString(R.string.App_Server) + getResources().getString(R.string.getDravoniaCourseCertification_url) +
                    "FirstName=" + Uri.encode(getSharedPreferences("Login", MODE_PRIVATE).getString("FirstName", "")) + "&LastName=" + Uri.encode(getSharedPreferences("Login", MODE_PRIVATE).getString("LastName", "")) +
                    "&CertId=" + getIntent().getIntExtra("CertId", 0) + "&CertName=" + getIntent().getStringExtra("CertName") + "&CertCode=" + getIntent().getStringExtra("CertCode") +
                    "&CertNumber=" + getIntent().getStringExtra("CertNumber") + "&CertDate=" + getIntent().getStringExtra("ExamDate") +
                    "&BrandId=" + getIntent().getIntExtra("BrandId", 0) + "&CustId=" + getSharedPreferences("Login", MODE_PRIVATE).getInt("UserId", 0));
        }
    }
}
