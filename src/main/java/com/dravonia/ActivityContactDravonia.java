/*
 * Shows a contact form whose country spinner is filled from a server country list, and posts the
 * completed form to the server. Connectivity events from NetworkStateReceiver drive the country
 * load. While the country list is still empty, network arrival calls retry, which shows the
 * progress bar and sends a Volley GET, and network loss shows the retry panel instead. The country
 * callback builds parallel name and id lists that the spinner listener reads by position. Submit
 * checks that every field is filled and a real country is chosen, then posts them through
 * LongRunningOperationPost2; a 200 reply shows a dialog that closes the activity on OK.
 */
package com.dravonia;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.util.ApiResultCallback;
import com.util.LocaleHelper;
import com.util.VolleyUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityContactDravonia extends AppCompatActivity implements NetworkStateReceiver.NetworkStateReceiverListener {

    /**
     * Form inputs; their text is read again into the matching String fields on each submit click.
     */
    private EditText mEdtxtName,mEdtxtEmailId,mEdtxtCompany,mEdtxtNoOfStudents,mEdtxtCity,mEdtxtPhoneNumber,mEdtxtQuery;
    private Spinner mSpinnerCountry;
    private Button mBtnSubmit,mBtnRetry;
    /**
     * Spinner labels, index-aligned with mCountryIdList: entry 0 is the choose-country prompt
     * paired with id "0", and each later entry is the next country from the server reply.
     */
    private List<String> mCountryNameList;
    private List<String> mCountryIdList;
    private String mName,mEmailId,mCompany,mNoOfStudents,mCity,mSpinnerCountrySelected,mPhoneNumber,mQuery;
    private TextView mTextHeaderTitle,mTextRetry;
    private AlertDialog.Builder mAlertBuilder;
    private Dialog mDialog;
    private LongRunningOperationPost2 mLongPost;
    private SharedPreferences mPref;
    private LinearLayout mLayoutRetry,mLayoutcontact;
    private ProgressBar mProgressbar;
    private View mLayoutProgress;
    /**
     * Last connectivity state reported by the receiver; the submit callback reads it to choose
     * between the no-network dialog and the generic error dialog.
     */
    private Boolean mCheckNetworkStatus;
    private NetworkStateReceiver networkStateReceiver;
    private ApiResultCallback mCallbackContactDravonia,mCallbackAddInstructorLedClassDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_dravonia);
        // Same "Login" preferences file that the submit handler reads UserId from, though that
        // handler fetches the file again rather than using this field.
        mPref = getSharedPreferences("Login",0);

        mSpinnerCountry = (Spinner)findViewById(R.id.spinner_Country);
        mBtnSubmit = (Button)findViewById(R.id.btn_submit);
        // An empty list here means no country load has succeeded yet; networkAvailable and
        // networkUnavailable test exactly that size.
        mCountryNameList = new ArrayList<String>();
        mEdtxtName = (EditText)findViewById(R.id.edtxt_Name);
        mEdtxtEmailId = (EditText)findViewById(R.id.edtxt_EmailId);
        mEdtxtCompany = (EditText)findViewById(R.id.edtxt_Company);
        mLayoutProgress = (View)findViewById(R.id.layout_progressinfo);
        mLayoutcontact = (LinearLayout)findViewById(R.id.linearlayout_contact) ;
        // The retry panel, progress bar, retry button and retry text live inside the progress
        // layout, so they are looked up in it rather than in the whole activity.
        mLayoutRetry = (LinearLayout)mLayoutProgress.findViewById(R.id.layout_retry);
        mProgressbar = (ProgressBar)mLayoutProgress.findViewById(R.id.progressBar1);
        mBtnRetry = (Button)mLayoutProgress.findViewById(R.id.btn_retry);
        mTextRetry = (TextView)mLayoutProgress.findViewById(R.id.text_retry);
        mEdtxtNoOfStudents = (EditText) findViewById(R.id.edtxt_NoOfStudents);
        mEdtxtCity = (EditText) findViewById(R.id.edtxt_City);
        mEdtxtPhoneNumber = (EditText)findViewById(R.id.edtxt_PhoneNumber);
        mEdtxtQuery = (EditText)findViewById(R.id.edtxt_Query);
        mTextHeaderTitle = (TextView)findViewById(R.id.header_texttitle);
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        // Registered here and paired with removeListener and unregisterReceiver in onDestroy.
        // Registering it is also what starts the country load, through networkAvailable.
        this.registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        mTextHeaderTitle.setText(getResources().getString(R.string.text_contact));
        // Keeps the soft keyboard closed when the screen opens, even though the form is made of
        // edit fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Tapping the header title behaves like the back key, including its slide animation.
        mTextHeaderTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mSpinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position maps straight into the id list. Example: with a reply of two countries
                // the lists are [prompt, A, B] and ["0", idA, idB], so picking position 2 stores
                // idB and picking the prompt stores "0".
                mSpinnerCountrySelected =  mCountryIdList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are read at click time, so edits made after a failed validation are
                // picked up on the next press.
                mName = mEdtxtName.getText().toString();
                mEmailId = mEdtxtEmailId.getText().toString();
                mCompany = mEdtxtCompany.getText().toString();
                mNoOfStudents =mEdtxtNoOfStudents.getText().toString();
                mCity = mEdtxtCity.getText().toString();
                mPhoneNumber = mEdtxtPhoneNumber.getText().toString();
               mQuery = mEdtxtQuery.getText().toString();

                // A country counts as chosen only when its id is not "0", the id paired with the
                // prompt entry. mSpinnerCountrySelected is set only from the spinner listener, so
                // it stays null, no country chosen, until the spinner has reported a selection
                // (never while the country list has not loaded).
                if(mName.trim().equals("") || mEmailId.trim().equals("") || mCompany.trim().equals("") || mSpinnerCountrySelected == null || mSpinnerCountrySelected.equals("0")
                ||mNoOfStudents.trim().equals("") || mCity.trim().equals("") || mPhoneNumber.trim().equals("") || mQuery.trim().equals("")){
                    show_dialog(getResources().getString(R.string.alert_enterdetails), getResources().getString(R.string.dailog_alert));
                }else {
                    // Only EmailId is trimmed before sending; the other fields go out as typed,
                    // though each had to be non-blank to reach this branch.
                    List<NameValuePair> params_addInstructorLedDetails = new ArrayList<>(2);
                    params_addInstructorLedDetails.add(new BasicNameValuePair("Name", mName));
                    params_addInstructorLedDetails.add(new BasicNameValuePair("EmailId", mEmailId.trim()));
                    params_addInstructorLedDetails.add(new BasicNameValuePair("CompanyName", mCompany));
                    params_addInstructorLedDetails.add(new BasicNameValuePair("NoOfStudents", mNoOfStudents));
                    params_addInstructorLedDetails.add(new BasicNameValuePair("Location", mCity));
                    params_addInstructorLedDetails.add(new BasicNameValuePair("CountryId",mSpinnerCountrySelected ));
                    params_addInstructorLedDetails.add(new BasicNameValuePair("PhoneNumber", mPhoneNumber));
                    params_addInstructorLedDetails.add(new BasicNameValuePair("Query", mQuery));
                    // CustId comes from the UserId int in the "Login" preferences; with no stored
                    // id it is sent as "0".
                    params_addInstructorLedDetails.add(new BasicNameValuePair("CustId", "" + getSharedPreferences("Login", 0).getInt("UserId", 0)));
                    // The reply goes to mCallbackAddInstructorLedClassDetails; the URL is the
                    // server base string followed by the endpoint string.
                    mLongPost = new LongRunningOperationPost2(ActivityContactDravonia.this, mCallbackAddInstructorLedClassDetails, getResources().getString(R.string.App_Server) + getResources().getString(R.string.AddInstructorLedClassDetails_Url), params_addInstructorLedDetails, false);
                    mLongPost.execute();
                }
            }
        });

        mBtnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retry();
            }
        });

        //Callback for the contact form submission
        mCallbackAddInstructorLedClassDetails = new ApiResultCallback() {

            @Override
            public void getResult_Callback(String result, int status_code) {
                // Only status 200 counts as success; the success dialog's OK button finishes the
                // activity.
                if (status_code == 200) {
                    try {
                        show_dialogandexit(getResources().getString(R.string.dailog_query), getResources().getString(R.string.text_success));
                    } catch (Exception e) {
                        showRetry(getResources().getString(R.string.alert_error));
                    }

                } else {
                    // Any other status picks its message from the last receiver report: no network
                    // if the connection was reported lost, otherwise a generic error.
                    if (!mCheckNetworkStatus) {
                        show_dialog(getResources().getString(R.string.alert_nonetwork), getResources().getString(R.string.dailog_alert));
                    }else {
                        show_dialog(getResources().getString(R.string.alert_error), getResources().getString(R.string.text_error));
                    }
                }
            }
        };


        //Callback for the country list; fills the country spinner
        mCallbackContactDravonia = new ApiResultCallback() {

            @Override
            public void getResult_Callback(String result, int status_code) {
                if (status_code == 200) {
                    try {
                        // The progress overlay is hidden before parsing starts, so it goes away
                        // whether or not the JSON parses.
                        mLayoutProgress.setVisibility(View.GONE);
                        JSONArray array = new JSONArray(result);
                        // New lists replace the old ones and are seeded with the prompt entry and
                        // its "0" id, which the submit check treats as no country chosen.
                        mCountryNameList = new ArrayList<String>();
                        mCountryIdList = new ArrayList<String>();
                        mCountryNameList.add(getResources().getString(R.string.text_ChooseCountry));
                        mCountryIdList.add("0");
                        // Each element must carry CountryName and CountryId; a missing key throws,
                        // which ends the loop and keeps the entries added so far.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject json = array.getJSONObject(i);
                            mCountryNameList.add(json.getString("CountryName"));
                            mCountryIdList.add(json.getString("CountryId"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The adapter is set even when parsing failed, so at least the prompt entry is
                    // shown. A non-200 response shows the retry panel with the error message.
                    ArrayAdapter<String> dataAdapterCategory = new ArrayAdapter<String>(ActivityContactDravonia.this, android.R.layout.simple_spinner_item, mCountryNameList);
                    dataAdapterCategory.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    mSpinnerCountry.setAdapter(dataAdapterCategory);
                } else {
                    showRetry(getResources().getString(R.string.alert_error));
                }
            }
        };

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Passes the base context through LocaleHelper.onAttach before the activity attaches it,
        // so every getResources() string lookup in this class reads from the context that helper
        // returns.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
    /**
     * Swaps the form out for the retry panel with the given message; the retry button calls retry,
     * which brings the form back through showProgressBar.
     */
    public void showRetry(String msg) {
        mLayoutProgress.setVisibility(View.VISIBLE);
        mLayoutcontact.setVisibility(View.GONE);
        mProgressbar.setVisibility(View.GONE);
        mLayoutRetry.setVisibility(View.VISIBLE);
        mTextRetry.setText(msg);
        mBtnRetry.setVisibility(View.VISIBLE);
    }
    /**
     * Shows the spinner first, then requests all countries; the result arrives in
     * mCallbackContactDravonia.
     */
    public void retry() {
        showProgressBar();
        new VolleyUtils(this);
        // Volley delivers the reply to mCallbackContactDravonia: status 200 fills the spinner,
        // anything else comes back here as the retry panel.
        VolleyUtils.GET_METHOD(this, mCallbackContactDravonia, getResources().getString(R.string.App_Server) + getResources().getString(R.string.getAllCountries_url));
    }
    /**
     * Unlike showRetry, keeps the form visible while the progress bar shows inside the progress
     * layout, with the retry panel hidden.
     */
    public void showProgressBar() {
        mLayoutProgress.setVisibility(View.VISIBLE);
        mLayoutcontact.setVisibility(View.VISIBLE);
        mProgressbar.setVisibility(View.VISIBLE);
        mLayoutRetry.setVisibility(View.GONE);
    }
    /**
     * Builds a fresh dialog on each call and keeps it in mDialog; OK dismisses whatever mDialog
     * holds at that moment, which is the latest dialog shown.
     */
    public void show_dialog(String msg, String header) {
        mAlertBuilder = new AlertDialog.Builder(ActivityContactDravonia.this);
        mAlertBuilder.setTitle(header + " !!");
        mAlertBuilder.setMessage(msg);
        mAlertBuilder.setPositiveButton(getResources().getString(R.string.alert_button_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                mDialog.dismiss();
            }
        });
        mDialog = mAlertBuilder.create();
        mDialog.show();
    }

    /**
     * Same as show_dialog, but OK also finishes the activity; the submit callback uses it after a
     * 200 reply.
     */
    public void show_dialogandexit(String msg, String header) {
        mAlertBuilder = new AlertDialog.Builder(ActivityContactDravonia.this);
        mAlertBuilder.setTitle(header + " !!");
        mAlertBuilder.setMessage(msg);
        mAlertBuilder.setPositiveButton(getResources().getString(R.string.alert_button_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                mDialog.dismiss();
                finish();
            }
        });
        mDialog = mAlertBuilder.create();
        mDialog.show();
    }


    @Override
    public void onBackPressed() {
        // Sets the slide-out animation right after the default back handling finishes the activity.
        super.onBackPressed();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
    @Override
    protected void onDestroy() {
        // Listener removed and receiver unregistered before super.onDestroy, matching the
        // addListener and registerReceiver calls in onCreate.
        networkStateReceiver.removeListener(this);
        unregisterReceiver(networkStateReceiver);
        super.onDestroy();
    }
    @Override
    public void networkAvailable() {
        mCheckNetworkStatus = true;
        // The country load runs only while nothing has loaded; once the list holds at least the
        // prompt entry, later network returns do not reload it.
        if (mCountryNameList.size() <=0)
            retry();
    }

    @Override
    public void networkUnavailable() {
        mCheckNetworkStatus = false;
        // Losing the network swaps in the retry panel only before countries load; after that the
        // form stays and only the flag changes, for use when a submit fails.
        if (mCountryNameList.size() <=0 )
            showRetry(getResources().getString(R.string.alert_nonetwork));
    }
}
