/*
 * Collects card and billing details for a paid subscription, sends them to a payment endpoint and
 * opens a success or failure screen. onCreate reads the user, brand and course from the "Login"
 * preferences and the amount, month count and payment type from the launching intent. It then
 * wires text watchers that format the card number and expiry date and detect the card brand.
 * Pressing complete order checks the fields, swaps the form for a loading layout and calls
 * postscormdata. Its response handler either opens the result screen directly or, when the amount
 * is 2, first registers the course through AddCustomerPackages. Country, country code and country
 * ID come separately from location updates, reverse geocoding and a country-list request, and are
 * sent with whatever values they hold when the payment is posted.
 */
package com.dravonia;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.util.ApiResultCallback;
import com.util.LocaleHelper;
import com.util.VolleyUtils;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is also its own LocationListener, registered in getLocation; of the listener
 * methods, only onLocationChanged does any work.
 */
public class ActivityCheckout extends AppCompatActivity  implements LocationListener {

    /**
     * The fields set from the payment response (transaction id, recurring status, profile id,
     * amount paid, status) are written only in mCallbackPostScorm, and the transaction id is
     * forwarded to the success screen.
     */
    private String mUTCDateTime,mModeOfPayment,mPassword, mProfileID, mAmountPaid, mStatus,
            mBalanceTransactionId, mRecurringStatus;
    private String mSubscriptionend;
    /**
     * Subscription length in days, taken as the intent's "month" extra times 30 (3 months gives
     * 90), and added to today's date in postscormdata.
     */
    int mDurationday;
    private EditText mEdtxtCardNumber,mEdtxtExpiryDate,mEdtxtCVV,mEdtxtFirstName,mEdtxtLastName,
            mEdtxtAddress, mEdtxtCity, mEdtxtState,mEdtxtCountry,mEdtxtZipCode;
    private ApiResultCallback mCallbackAddCustomerCourses,mCallbackPostScorm;
    private LongRunningOperationPost2 mLongPost;
    private LongRunningOperationPost mLongTaskPostScorm;
    private int mBrandId,mUserId,mCourseId;
    /**
     * mNewCardNumber holds the card digits with the dashes removed, and the two expiry fields are
     * the halves of "MM/YY". cardName stays null until a brand pattern first matches.
     */
    String mNewCardNumber,mNewCardExpiryMonth,mNewCardExpriyYear,cardName,mEmailId;
    private TextView mTitlePreviousPage,mTitleCourseAmount,mTxt_courseName;
    private ImageView mImgViewCVV,mImgViewCardNumber;
    SharedPreferences mPref;
    private AlertDialog.Builder mAlertBuilder;
    /**
     * One field shared by show_dialog and calldailogPaymentLocationenabled, so each dismiss acts
     * on whichever dialog was created most recently.
     */
    private Dialog mDialog;
    private Button mBtnCompleteOrder;
    /**
     * Order matters: the card watcher tests these patterns in list order, stops at the first
     * match, and maps the match index to a brand.
     */
    ArrayList<String> listOfPattern = new ArrayList<String>();
    private View mView_headerlayout,mView_loadingLayout,mView_paymentcardLayout;
    /**
     * Set only in onLocationChanged, so both stay null until a location has been reverse geocoded.
     */
    String country,countrycode;
    LocationManager locationManager;
    /**
     * Stays 0 unless the country-list response holds an entry whose name matches country.
     */
    int countryID;
    List<POJOCountryList> pojoCountryLists;
    ApiResultCallback callbackGetCountryList,callbackGetSMClasses;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);
        // Mode 0 is Context.MODE_PRIVATE; missing keys fall back to an empty string or 0.
        mPref = getSharedPreferences("Login", 0);
        mEmailId = mPref.getString("UserName", "");
        mPassword = mPref.getString("Password", "");
        mUserId = mPref.getInt("UserId", 0);
        mBrandId = mPref.getInt("BrandId", 0);
        mCourseId = mPref.getInt("CourseId", 0);


        mView_headerlayout = (View) findViewById(R.id.view_headerlayout);
        mView_loadingLayout = (View) findViewById(R.id.loadingLayout);
        mView_paymentcardLayout = (View) findViewById(R.id.paymentcardLayout);
        mTitlePreviousPage = (TextView) findViewById(R.id.title_previousPage);
        mTitleCourseAmount = (TextView) findViewById(R.id.txt_courseAmount);
        mTxt_courseName = (TextView) findViewById(R.id.txt_courseName);
        mTitlePreviousPage.setText(getResources().getString(R.string.title_checkoutpage));
        mBtnCompleteOrder = (Button) findViewById(R.id.btn_completeorder);
        mEdtxtCardNumber = (EditText) findViewById(R.id.edt_cardnumber);
        mEdtxtExpiryDate = (EditText) findViewById(R.id.edt_expirydate);
        mEdtxtCVV = (EditText) findViewById(R.id.edt_cvv);
        mEdtxtFirstName = (EditText) findViewById(R.id.edt_firstname);
        mEdtxtLastName = (EditText) findViewById(R.id.edt_lastname);
        mEdtxtAddress = (EditText) findViewById(R.id.edt_address);
        mEdtxtCity = (EditText) findViewById(R.id.edt_city);
        mEdtxtState = (EditText) findViewById(R.id.edt_state);
        mEdtxtCountry = (EditText) findViewById(R.id.edt_country);
        mEdtxtZipCode = (EditText) findViewById(R.id.edt_zip);
        mImgViewCVV = (ImageView) findViewById(R.id.img_CVV);
        mImgViewCardNumber = (ImageView) findViewById(R.id.img_Cardnumber);
        // Starts with the form visible and the loading layout hidden; HideViews reverses this once
        // an order is submitted.
        ShowViews();
        // Permissions are requested only when both fine and coarse location are denied; request
        // code 101 is not handled anywhere in this class.
        if((ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED )
                && (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.
                ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED )) {

            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION,
                            android.Manifest.permission.ACCESS_COARSE_LOCATION}, 101);
        }
        // A missing "month" extra gives 0 days, so the subscription end date equals today.
        mDurationday=getIntent().getIntExtra("month", 0)*30;
        // The amount is appended straight after "USD" with no space, so an amount of 2 shows as
        // "USD2" after the total label.
        mTitleCourseAmount.setText(getString(R.string.text_total)+" USD"+getIntent().getIntExtra("amount", 0));

        TextInputLayout inputCardNumberTextField = (TextInputLayout) findViewById(R.id.text_input_cardnumberlayout);
        inputCardNumberTextField.setHint(getResources().getString(R.string.hint_cardnumber));
        TextInputLayout inputExpiryDateTextField = (TextInputLayout) findViewById(R.id.text_input_expirydatelayout);
        inputExpiryDateTextField.setHint(getResources().getString(R.string.hint_expirydate));
        TextInputLayout inputCvvTextField = (TextInputLayout) findViewById(R.id.text_input_cvvlayout);
        inputCvvTextField.setHint(getResources().getString(R.string.hint_cvv));
        TextInputLayout inputFirstNameTextField = (TextInputLayout) findViewById(R.id.text_input_firstnamelayout);
        inputFirstNameTextField.setHint(getResources().getString(R.string.hint_FirstName));
        TextInputLayout inputLastNameTextField = (TextInputLayout) findViewById(R.id.text_input_lastnamelayout);
        inputLastNameTextField.setHint(getResources().getString(R.string.hint_lastname));

        // Formatted in UTC as "yyyy-MM-dd HH:mm:ss" by getCurrentUTC; the value is stored but not
        // added to any request built here.
        mUTCDateTime= getCurrentUTC();

        // Card brand patterns; the index selects the brand in the card number watcher
        listOfPattern.add("^4[0-9]{0,}$");
        // Index 1: numbers starting 51–55 or in the 2221–2720 range. A lone "2" or "22" matches
        // nothing yet, because the 2-series alternatives need three or four digits.
        listOfPattern.add("^(5[1-5]|222[1-9]|22[3-9]|2[3-6]|27[01]|2720)[0-9]{0,}$");
        listOfPattern.add("^3[47][0-9]{0,}$");
        // Index 3 needs at least four digits after the prefix, so a number starting "30" or "36"
        // is not recognised here until it has seven or more digits.
        listOfPattern.add("^3(?:0[0-5]|[68][0-9])[0-9]{4,}$");
        listOfPattern.add("^(6011|65|64[4-9]|62212[6-9]|6221[3-9]|622[2-8]|6229[01]|62292[0-5])[0-9]{0,}$");
        listOfPattern.add("^(?:2131|1800|35)[0-9]{0,}$");
        // Tested last, so numbers starting 6011, 65 or 64x are already taken by index 4, and "50"
        // or "56"–"59" fall through to this entry.
        listOfPattern.add("^(5[06789]|6)[0-9]{0,}$");



        mTitlePreviousPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                finish();
                // Finishes with a slide-out-to-the-right animation in place of the default exit
                // transition.
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        });

        mImgViewCVV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCVV();
            }
        });


        mEdtxtExpiryDate.addTextChangedListener(new TextWatcher() {
            // Text length captured before each edit; comparing it afterwards tells typing
            // (growing) apart from deleting.
            int len=0;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                String str = mEdtxtExpiryDate.getText().toString();
                len = str.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable editable) {
                String str = mEdtxtExpiryDate.getText().toString();
                // Adds the slash only while the text grows to exactly two characters. Typing "12"
                // becomes "12/", while deleting back to two characters does not add it again.
                if ((str.length() == 2) && len<str.length()) {
                    // setText fires this watcher again, but the new length is 3, so it does not
                    // recurse further; the cursor is then moved to the end.
                    mEdtxtExpiryDate.setText(str + "/");
                    mEdtxtExpiryDate.setSelection(mEdtxtExpiryDate.getText().length());
                }
            }
        });

        mEdtxtExpiryDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The MM/YY hint shows only while the field has focus; otherwise a single
                    // space is set as the hint.
                    mEdtxtExpiryDate.setHint(R.string.text_mm_yy);
                } else {
                    mEdtxtExpiryDate.setHint(" ");
                }
            }
        });

        mEdtxtCardNumber.addTextChangedListener(new TextWatcher() {
            int len=0;
            String str;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                str = mEdtxtCardNumber.getText().toString();
                len = str.length();

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                str = mEdtxtCardNumber.getText().toString();

                 // Adds dashes after groups of four digits when the text grows to length 4, 9 or
                 // 14. Typing gives "1234-", then "1234-5678-", then "1234-5678-9012-", and the
                 // re-entrant call sees lengths 5, 10 or 15 and stops.
                 if((str.length()==4) && len<str.length() ){
                    mEdtxtCardNumber.setText(str+"-");
                    mEdtxtCardNumber.setSelection(mEdtxtCardNumber.getText().length());
                }else if((str.length()==9) && len<str.length() ){
                    mEdtxtCardNumber.setText(str+"-");
                    mEdtxtCardNumber.setSelection(mEdtxtCardNumber.getText().length());
                }else if((str.length()==14) && len<str.length() ){
                     mEdtxtCardNumber.setText(str+"-");
                     mEdtxtCardNumber.setSelection(mEdtxtCardNumber.getText().length());
                 }

                // Re-read because the dash insertion above may have replaced the text.
                str = mEdtxtCardNumber.getText().toString();
                mNewCardNumber = "";
                if (str.contains("-")) {
                    // Splitting on "-" with limit 0 drops a trailing empty piece, so "1234-5678-"
                    // joins back to "12345678".
                    String temp[]= str.split("-", 0);
                    for(int i2=0;i2<temp.length;i2++){
                        mNewCardNumber = mNewCardNumber+temp[i2];
                    }
                }else{
                    mNewCardNumber =  str;
                }

                // Brand detection runs on the digits only. With no match, the icon and cardName
                // keep their previous values; they are cleared only when the field is emptied.
                if (!mNewCardNumber.equals("")) {

                    int i=0;
                    for (String pattern: listOfPattern) {
                        // First match wins. For example, "6011" hits index 4 (discover) before the
                        // broader "6" prefix at index 6, and "4111" hits index 0 (visa).
                        if (mNewCardNumber.matches(pattern)){
                            mImgViewCardNumber.setVisibility(View.VISIBLE);
                            switch(i)
                            {
                                case 0:
                                    cardName="visa";
                                    mImgViewCardNumber.setBackground(ContextCompat.getDrawable(ActivityCheckout.this, R.drawable.visa));
                                    break;
                                case 1:
                                    cardName="mastercard";
                                    mImgViewCardNumber.setBackground(ContextCompat.getDrawable(ActivityCheckout.this, R.drawable.mastercard));
                                    break;
                                case 2:
                                    cardName="amex";
                                    mImgViewCardNumber.setBackground(ContextCompat.getDrawable(ActivityCheckout.this, R.drawable.amex));
                                    break;
                                case 3:
                                    cardName="dinerclub";
                                    mImgViewCardNumber.setBackground(ContextCompat.getDrawable(ActivityCheckout.this, R.drawable.discover));
                                    break;
                                case 4:
                                    cardName="discover";
                                    mImgViewCardNumber.setBackground(ContextCompat.getDrawable(ActivityCheckout.this, R.drawable.discover));
                                    break;
                                case 5:
                                    cardName="jcb";
                                    mImgViewCardNumber.setBackground(ContextCompat.getDrawable(ActivityCheckout.this, R.drawable.jcb));
                                    break;
                                case 6:
                                    cardName="maestro";
                                    mImgViewCardNumber.setBackground(ContextCompat.getDrawable(ActivityCheckout.this, R.drawable.maestro));
                                    break;
                            }
                            // Leaves the pattern loop after the first match, so i stays the index
                            // of that pattern.
                            break;
                        }
                        i++;
                    }

                } else {
                    mImgViewCardNumber.setVisibility(View.GONE);
                }
            }
        });

        mBtnCompleteOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                // Every field except the expiry date must be non-empty; the expiry date gets its
                // own format check below.
                if(!(mEdtxtCardNumber.getText().toString().equals(""))
                        && !(mEdtxtCVV.getText().toString().equals(""))
                        && !(mEdtxtFirstName.getText().toString().equals(""))
                        && !(mEdtxtLastName.getText().toString().equals(""))
                        && !(mEdtxtAddress.getText().toString().equals(""))
                        && !(mEdtxtCity.getText().toString().equals(""))
                        && !(mEdtxtState.getText().toString().equals(""))
                        && !(mEdtxtCountry.getText().toString().equals(""))
                        && !(mEdtxtZipCode.getText().toString().equals(""))){

                    // Needs exactly five characters with the slash at index 2, as in "08/27". Text
                    // such as "8/27" or "08/2027" is rejected.
                    if (mEdtxtExpiryDate.length()!=5
                            || mEdtxtExpiryDate.getText().toString().indexOf('/') != 2) {

                        show_dialog("Please enter correct expiry date", "");
                    }else {

                        // The format check guarantees two pieces, so temp[0] is the month ("08")
                        // and temp[1] the two-digit year ("27").
                        String temp[] = mEdtxtExpiryDate.getText().toString().split("/", 0);
                        mNewCardExpiryMonth = temp[0];
                        mNewCardExpriyYear = temp[1];

                        // The form is hidden and the keyboard closed before the request starts;
                        // the result callbacks then open another activity and finish this one.
                        HideViews();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        postscormdata();

                    }
                }else
                {
                    show_dialog(getString(R.string.text_enter_all_fields),"");
                }
            }
        });


        mCallbackAddCustomerCourses = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String jsonResult, int StatusCode) {
                // Reached only after a successful payment with amount 2. HTTP 200 opens the
                // success screen with the course name from the intent, and any other status opens
                // the failure screen; both finish this activity.
                if (StatusCode == 200) {

                    Intent in = new Intent(ActivityCheckout.this, ActivityRegistrationSuccess.class);
                    in.putExtra("PageTitle", "Payment Success");
                    in.putExtra("ThankyouMessage", "Payment Successful");
                    in.putExtra("VerificationMessage", "You have successfully subscribed to " + getIntent().getStringExtra("CourseName") + " course for 1 month");
                    in.putExtra("TransactionId", mBalanceTransactionId);
                    in.putExtra("Amount", getIntent().getIntExtra("amount", 0));
                    startActivity(in);
                    finish();

                } else {
                    Intent in = new Intent(ActivityCheckout.this, ActivityPaymentFailed.class);
                    in.putExtra("Amount", getIntent().getIntExtra("amount", 0));
                    startActivity(in);
                    finish();
                }
            }
        };

         callbackGetCountryList = new ApiResultCallback() {
             @Override
             public void getResult_Callback(String jsonResult, int StatusCode) {
                 if (StatusCode == 200) {
                     // Gson fills the list through a TypeToken, because a generic List type cannot
                     // be passed as a plain class.
                     pojoCountryLists = new ArrayList<>();

                     List<POJOCountryList> pojoList = new ArrayList<>();
                     Gson gson = new Gson();
                     Type listType = new TypeToken<List<POJOCountryList>>() {
                     }.getType();
                     pojoList = gson.fromJson(jsonResult, listType);
                     pojoCountryLists = pojoList;
                     // Country names are compared ignoring case. The last matching entry wins, and
                     // if country is still null no entry matches and countryID keeps its old
                     // value.
                     for(int i=0;i<pojoCountryLists.size();i++){
                         if(pojoCountryLists.get(i).getCountry().equalsIgnoreCase(country)){
                             countryID = pojoCountryLists.get(i).getCountryId();
                         }
                     }
                 }
             }
         };

        mCallbackPostScorm = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String jsonResult, int StatusCode) {

                JSONObject jsonResult1;
                try {
                    jsonResult1 = new JSONObject(jsonResult);
                    // JSONObject.getString throws when a key is missing, so all five keys must be
                    // present. On any JSONException the stack trace is printed and no further
                    // screen is opened.
                    mBalanceTransactionId = jsonResult1.getString("TransactionID");
                    mRecurringStatus = jsonResult1.getString("RecurringStatus");
                    mProfileID = jsonResult1.getString("ProfileID");
                    mAmountPaid= jsonResult1.getString("AmountPaid");
                    mStatus= jsonResult1.getString("Status");

                    // Status "1" means the charge succeeded. An amount of exactly 2 adds a course
                    // registration step before the success screen; any other amount goes straight
                    // to a premium upgrade success screen.
                    if (mStatus.equals("1")) {
                        if(getIntent().getIntExtra("amount", 0)==2)
                            AddCustomerPackages(mCourseId, getIntent().getIntExtra("BrandingType", 0));
                        else{
                            Intent in = new Intent(ActivityCheckout.this, ActivityRegistrationSuccess.class);
                            in.putExtra("PageTitle","Payment Success");
                            in.putExtra("ThankyouMessage","Payment Successful");
                            in.putExtra("VerificationMessage","You have successfully upgraded to premium subscription");
                            in.putExtra("TransactionId",mBalanceTransactionId);
                            in.putExtra("Amount", getIntent().getIntExtra("amount", 0));
                            startActivity(in);
                            finish();
                        }

                    } else {

                        Intent in = new Intent(ActivityCheckout.this, ActivityPaymentFailed.class);
                        in.putExtra("Amount", getIntent().getIntExtra("amount", 0));
                        startActivity(in);
                        finish();
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

            }
        };

    }

    /**
     * Swaps the header, course labels, card form and button for the loading layout while a request
     * is running; ShowViews is the exact inverse.
     */
    private void HideViews() {
        mView_headerlayout.setVisibility(View.GONE);
        mTxt_courseName.setVisibility(View.GONE);
        mTitleCourseAmount.setVisibility(View.GONE);
        mView_paymentcardLayout.setVisibility(View.GONE);
        mBtnCompleteOrder.setVisibility(View.GONE);
        mView_loadingLayout.setVisibility(View.VISIBLE);
    }
    private void ShowViews() {
        mView_headerlayout.setVisibility(View.VISIBLE);
        mTxt_courseName.setVisibility(View.VISIBLE);
        mTitleCourseAmount.setVisibility(View.VISIBLE);
        mView_paymentcardLayout.setVisibility(View.VISIBLE);
        mBtnCompleteOrder.setVisibility(View.VISIBLE);
        mView_loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Registers the course for the customer after payment, extending it by one month (ExtDays 0,
     * ExtMonths 1), marked as an upgrade with level 2 and the ATP id from preferences. The result
     * is handled by mCallbackAddCustomerCourses.
     */
    private void AddCustomerPackages(int courseId,int BrandType) {

        List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(
                2);
        nameValuePair.add(new BasicNameValuePair("CustId", "" + mUserId));
        nameValuePair.add(new BasicNameValuePair("CourseId", ""+courseId));
        nameValuePair.add(new BasicNameValuePair("ExtDays", "" + 0));
        nameValuePair.add(new BasicNameValuePair("ExtMonths", "" + 1));
        nameValuePair.add(new BasicNameValuePair("BrandingType", "" + BrandType));
        nameValuePair.add(new BasicNameValuePair("ATPId", "" + mPref.getInt("ATP_Id",0)));
        nameValuePair.add(new BasicNameValuePair("CourseLevel", "" + 2));
        nameValuePair.add(new BasicNameValuePair("Course_ValidTill", "" + "8-11-2015"));
        nameValuePair.add(new BasicNameValuePair("IsUpgrade", "" + "true"));

        mLongPost = new LongRunningOperationPost2(ActivityCheckout.this,
                mCallbackAddCustomerCourses, getResources().getString(R.string.App_Server)
                + getResources().getString(R.string.AddCustomerCourses_Url), nameValuePair, false);
        mLongPost.execute();
    }

    /**
     * Takes the message first and the title second; callers in this class pass an empty title.
     */
    public void show_dialog(String Message, String title)
    {
        // A new builder and dialog are made on every call, and the OK button dismisses through the
        // shared mDialog field.
        mAlertBuilder = new AlertDialog.Builder(ActivityCheckout.this);
        mAlertBuilder.setTitle(title);
        mAlertBuilder.setMessage(Message);
        mAlertBuilder.setPositiveButton(getResources().getString(R.string.alert_button_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which)
            {
                mDialog.dismiss();

            }

        });
        mDialog = mAlertBuilder.create();
        mDialog.show();
    }

    /**
     * Shows the custom_fullimage_dialog layout in an AppCompat alert dialog when the CVV image is
     * tapped.
     */
    private void loadCVV() {


        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(ActivityCheckout.this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View customFullImageview = inflater.inflate(R.layout.custom_fullimage_dialog, (ViewGroup) findViewById(R.id.layout_root));
        dialog.setView(customFullImageview);
        dialog.create();
        dialog.show();
    }

    /**
     * Returns the current time as "yyyy-MM-dd HH:mm:ss" in UTC rather than the device's time zone.
     */
    public String getCurrentUTC() {
        Date currentDate = Calendar.getInstance().getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String utc = dateFormat.format(currentDate);
        return utc;
    }

    protected void postscormdata() {

        // Any earlier payment task still held is cancelled before a new one is created, so only
        // the latest submission's task is kept.
        if (mLongTaskPostScorm != null) {

            mLongTaskPostScorm.cancel(true);
        }

        Calendar c= Calendar.getInstance();
        SimpleDateFormat sdf1=new SimpleDateFormat("yyyy-MM-dd");
        String currentdate= sdf1.format(c.getTime());
        try {

            // Formatting to "yyyy-MM-dd" and parsing back resets the calendar to midnight of
            // today, so the added days count from the start of the day.
            Date mDate = sdf1.parse(currentdate);
            c.setTime(mDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Calendar.add rolls over months and years, so adding 30 days near a month's end lands in
        // the next month. The result is stored in mSubscriptionend.
        c.add(Calendar.DATE,mDurationday); //adding days
        currentdate=sdf1.format(c.getTime());
        mSubscriptionend=currentdate;

        List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(
                2);

        nameValuePair.add(new BasicNameValuePair("CustID", ""+mUserId));
        nameValuePair.add(new BasicNameValuePair("CourseID", ""+mCourseId));
        nameValuePair.add(new BasicNameValuePair("BrandID", ""+mBrandId));
        nameValuePair.add(new BasicNameValuePair("FirstName", ""+mEdtxtFirstName.getText().toString()));
        nameValuePair.add(new BasicNameValuePair("LastName", ""+mEdtxtLastName.getText().toString()));
        // mNewCardNumber, the expiry parts and cardName are the values left by the text watchers
        // and the click handler, not re-read from the fields here.
        nameValuePair.add(new BasicNameValuePair("Card", mNewCardNumber));
        nameValuePair.add(new BasicNameValuePair("CardType", cardName));
        nameValuePair.add(new BasicNameValuePair("CardName", ""+" "));
        nameValuePair.add(new BasicNameValuePair("Month", mNewCardExpiryMonth));
        nameValuePair.add(new BasicNameValuePair("Year", mNewCardExpriyYear));
        nameValuePair.add(new BasicNameValuePair("CVV", ""+mEdtxtCVV.getText().toString()));
        nameValuePair.add(new BasicNameValuePair("EmailID", mEmailId));
        nameValuePair.add(new BasicNameValuePair("Password", mPassword));
        nameValuePair.add(new BasicNameValuePair("Amount", ""+ getIntent().getIntExtra("amount", 0)));
        nameValuePair.add(new BasicNameValuePair("SubscriptionAmount", ""+getIntent().getIntExtra("amount", 0)));
        nameValuePair.add(new BasicNameValuePair("Currency", ""+"USD"));
        nameValuePair.add(new BasicNameValuePair("ChargeDescription", ""+"Learnly Premium Subscription"));
        nameValuePair.add(new BasicNameValuePair("CustomerDescription", ""+"Learnly Premium Subscription"));
        nameValuePair.add(new BasicNameValuePair("BillingAddress", ""+mEdtxtAddress.getText().toString()));
        nameValuePair.add(new BasicNameValuePair("City", ""+mEdtxtCity.getText().toString()));
        nameValuePair.add(new BasicNameValuePair("State", ""+mEdtxtState.getText().toString()));
        // country and countrycode are null and countryID is 0 when no location update has arrived
        // before submission.
        nameValuePair.add(new BasicNameValuePair("Country", country));
        nameValuePair.add(new BasicNameValuePair("CountryCode", countrycode));
        nameValuePair.add(new BasicNameValuePair("CountryID", ""+countryID));
        nameValuePair.add(new BasicNameValuePair("ZipCode", ""+mEdtxtZipCode.getText().toString()));
        nameValuePair.add(new BasicNameValuePair("TestPayment", "False"));
        nameValuePair.add(new BasicNameValuePair("PaymentFor", ""+getIntent().getIntExtra("PaymentFor", 0)));
        nameValuePair.add(new BasicNameValuePair("LanguageID", ""+"1"));


         // The response is delivered to mCallbackPostScorm, which reads the transaction fields and
         // picks the next screen.
         mLongTaskPostScorm = new LongRunningOperationPost(
                ActivityCheckout.this, mCallbackPostScorm,
                getResources().getString(R.string.App_Server)
                        + getResources().getString(R.string.Payment_Url),
                nameValuePair);
        mLongTaskPostScorm.execute();
    }

    void getLocation() {
        try {
            locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            // Network-provider updates with a 5 ms minimum interval and a 5 m minimum distance;
            // each update calls onLocationChanged. Without location permission the
            // SecurityException is caught and only printed.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5, 5, this);
        }
        catch(SecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLocationChanged(Location location)
    {
        try {
            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            // Only the first geocoder result is used. An empty result list, a geocoder I/O failure
            // or any other exception is swallowed, which leaves country and countrycode unchanged.
            List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            country = addresses.get(0).getCountryName();
            countrycode = addresses.get(0).getCountryCode();

            // Each location update fetches the country list again; callbackGetCountryList then
            // resolves countryID from the country just found.
            VolleyUtils.GET_METHOD(ActivityCheckout.this, callbackGetCountryList, getResources().getString(R.string.App_Server)
                    + getResources().getString(R.string.GetCountryList_Url));
        }
        catch(Exception e)
        {

        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Every resource lookup in this activity goes through the context returned by
        // LocaleHelper.onAttach rather than the raw base context.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    /**
     * Shows the location-required message in a cancelable, title-less custom dialog. The continue
     * button only dismisses it and does not retry getLocation.
     */
    private void calldailogPaymentLocationenabled() {
        mDialog = new Dialog(this);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.intermediate_dialog);
        mDialog.getWindow().setBackgroundDrawableResource(R.drawable.roundedprogree_white);
        TextView mTextDialogtitle = (TextView) mDialog.findViewById(R.id.text_dialogtitle);
        TextView mTextDiaogcontent = (TextView) mDialog.findViewById(R.id.text_dialogcontent);
        Button mBtndialogcontinue = (Button) mDialog.findViewById(R.id.btn_dialogcontinue);
        mBtndialogcontinue.setText(getResources().getString(R.string.alert_button_ok));
        mTextDiaogcontent.setText(getResources().getString(R.string.text_paymentlocationmessage));
        mTextDialogtitle.setText(
                Html.fromHtml("<b>" + getResources().getString(R.string.dailog_alert) + "</b>"));
        mTextDialogtitle.setTextSize(17f);
        mDialog.setCancelable(true);
        mDialog.show();
        mBtndialogcontinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("onActivityResult()", Integer.toString(resultCode));

        // Only request code 1 is handled. RESULT_OK starts location updates, RESULT_CANCELED shows
        // the location message, and any other result code does nothing.
        if (requestCode == 1) {

            switch (resultCode) {
                case Activity.RESULT_OK: {
                    getLocation();
                    break;
                }
                case Activity.RESULT_CANCELED: {
                    calldailogPaymentLocationenabled();
                    break;
                }
            }
        }
    }


}
