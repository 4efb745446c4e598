/*
 * Runs a PayPal subscription checkout inside a WebView and then registers the payment with the
 * app's server. onCreate reads the login details and the "amount" and "month" intent extras, works
 * out the start and end dates, and loads a checkout URL built from those values. The WebViewClient
 * watches each navigation for marker strings. A success marker takes the transaction id from the
 * URL and calls postscormAfterPaymentRegistrationdata. That method posts the stored user and
 * subscription fields through LongRunningOperationPost, and the response code handed to the
 * callback picks the success or failure screen.
 */
package com.dravonia;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.util.ApiResultCallback;
import com.util.LocaleHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ActivityExistingPaypalCheckout extends AppCompatActivity {
    /**
     * Subscription length in days, set once in onCreate as months times 30 and reused for the end
     * date and the DurationDays post field.
     */
    private int mDurationday;
    private String mEmailId;
    private String mPassword;
    /**
     * mBalanceTransactionId stays null until a success URL is seen, and the success screen and the
     * TransactionID field read it afterwards; the two date strings are fixed in onCreate.
     */
    private String mBalanceTransactionId, mUTCDateTime, mSubscriptionend;
    /**
     * Holds the last registration request so that a later success redirect can cancel it before
     * starting a new one.
     */
    private LongRunningOperationPost mLongTaskPostScorm;
    private ApiResultCallback mCallbackPostScorm_paymentRegisration;
    SharedPreferences pref;
    private WebView mWebview;
    /**
     * One progress dialog is shared by onCreate and every WebViewClient callback, shown and hidden
     * as pages load.
     */
    ProgressDialog _dialog;
    private TextView mTitlePreviousPage;
    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_existing_paypal_checkout);
        // Shown at once so the user sees progress before the first page loads; onPageFinished
        // hides it.
        _dialog = ProgressDialog.show(ActivityExistingPaypalCheckout.this, "",
                "Please wait...");

        pref = getSharedPreferences("Login", MODE_PRIVATE);
        mEmailId = pref.getString("UserName", "");
        mPassword = pref.getString("Password", "");
        // Months become days at a flat 30 per month, so a month extra of 3 gives 90 and a missing
        // extra gives 0.
        mDurationday = (getIntent().getIntExtra("month", 0)) * 30;

        mTitlePreviousPage = (TextView) findViewById(R.id.title_previousPage);
        String html = getResources().getString(R.string.title_checkoutpage);
        mTitlePreviousPage.setText(html);

        //analytics code
        mTracker = ((UILApplication) getApplication()).getTracker(
                UILApplication.TrackerName.APP_TRACKER);
        mTracker.setScreenName("Activity ExistingPaypal Checkout");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // The label joins user name, provider name and amount with no separators between them.
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("ExistingPaypal Checkout")
                .setAction("ExistingPaypal Checkout Clicked")
                .setLabel(pref.getString("UserName", "") + pref.getString("ProviderName", "") + "Total: USD "
                        + getIntent().getIntExtra("amount", 0))
                .build());

        mUTCDateTime = getCurrentUTC();

        // calculate subscription end date
        Date newDate;
        Calendar c = Calendar.getInstance();
        // Formatting today as yyyy-MM-dd and parsing it back resets the calendar to midnight in
        // the device time zone; if parsing failed, c would keep the current time.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String startDate = df.format(c.getTime());
        try {
            c.setTime(df.parse(startDate));

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // With mDurationday 90, a start day D yields end day D plus 90 calendar days, formatted
        // without a time.
        c.add(Calendar.DATE, mDurationday);
        newDate = c.getTime();
        mSubscriptionend = new SimpleDateFormat("yyyy-MM-dd").format(newDate);

        // Tapping the header title closes this screen with a slide-out animation instead of
        // finishing the payment.
        mTitlePreviousPage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(
                        android.R.anim.slide_in_left, android.R.anim.slide_out_right
                );
            }
        });


        mWebview = (WebView) findViewById(R.id.webview);
        mWebview.getSettings().setJavaScriptEnabled(true); // enable javascript
        mWebview.getSettings().setUseWideViewPort(true);
        mWebview.getSettings().setLoadWithOverviewMode(true);
        mWebview.getSettings().setBuiltInZoomControls(true);


        // Only response code 200 opens the success screen with the transaction id and amount;
        // every other code opens the failure screen, and both branches close this activity.
        mCallbackPostScorm_paymentRegisration = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String result, int responseCode) {
                if (responseCode == 200) {
                    Intent intent = new Intent(ActivityExistingPaypalCheckout.this, ActivityRegistrationSuccess.class);
                    intent.putExtra("PageTitle", "Payment Success");
                    intent.putExtra("ThankyouMessage", "Payment Successful");
                    intent.putExtra("VerificationMessage", "You have successfully upgraded to premium subscription");
                    intent.putExtra("TransactionId", mBalanceTransactionId);
                    intent.putExtra("Amount", getIntent().getIntExtra("amount", 0));
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(ActivityExistingPaypalCheckout.this, ActivityPaymentFailed.class);
                    intent.putExtra("Amount", getIntent().getIntExtra("amount", 0));
                    startActivity(intent);
                    finish();
                }
            }
        };

        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                String _title = view.getTitle();
                // Shows the progress dialog only when the view's current title matches one of the
                // two PayPal page titles, compared without regard to case.
                if (_title.equalsIgnoreCase("Review Your Payment - PayPal") || _title.equalsIgnoreCase("Log in to complete your checkout - PayPal")) {
                    _dialog.show();
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The isShowing check keeps a dismiss from running on a dialog that is already
                // hidden.
                if (_dialog.isShowing()) {
                    _dialog.dismiss();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Errors during dismiss are caught and logged so a failed page load cannot crash
                // the activity from here.
                try {
                    _dialog.dismiss();
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {

                final AlertDialog.Builder builder = new AlertDialog.Builder(ActivityExistingPaypalCheckout.this);
                String message = "SSL Certificate error.";
                // The message starts generic, and four known primary errors replace it with a
                // specific reason; any other error code keeps the generic text.
                switch (error.getPrimaryError()) {
                    case SslError.SSL_UNTRUSTED:
                        message = "The certificate authority is not trusted.";
                        break;
                    case SslError.SSL_EXPIRED:
                        message = "The certificate has expired.";
                        break;
                    case SslError.SSL_IDMISMATCH:
                        message = "The certificate Hostname mismatch.";
                        break;
                    case SslError.SSL_NOTYETVALID:
                        message = "The certificate is not yet valid.";
                        break;
                }
                message += " Do you want to continue anyway?";
                builder.setTitle("SSL Certificate Error");
                builder.setMessage(message);
                // The user's choice decides the request: continue calls proceed on the handler,
                // and cancel calls cancel.
                builder.setPositiveButton("continue", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.proceed();
                    }
                });
                builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // While the dialog is hidden, any URL without "flowType" shows it again, so most
                // navigations display progress until onPageFinished.
                if (!_dialog.isShowing()) {
                    if (url.contains("flowType")) {
                        _dialog.dismiss();
                    } else {
                        _dialog.show();
                    }
                }
                Log.d("TAG", "shouldOverrideUrlLoading: " + url);
                // Marker URLs are matched by substring and return true, which stops the WebView
                // from loading them; cancel returns to the subscription screen, and fail opens the
                // failure screen.
                if (url.contains("dravonia-paypal-cancel")) {
                    Intent cancelintent = new Intent(ActivityExistingPaypalCheckout.this, ActivityPremiumSubscription.class);
                    startActivity(cancelintent);
                    finish();
                    return true;
                } else if (url.contains("dravonia-paypal-success")) {
                    String[] separated;
                    // The transaction id is the fourth piece after splitting on '=', so
                    // "x?a=1&b=2&tx=ABC" gives "ABC"; the URL needs at least three '=' signs or
                    // separated[3] throws ArrayIndexOutOfBoundsException.
                    separated = url.split("=");
                    mBalanceTransactionId = separated[3];
                    // This branch does not finish the activity; the registration callback does
                    // that once the server responds.
                    postscormAfterPaymentRegistrationdata();
                    return true; //then it is not handled by default action

                } else if (url.contains("dravonia-paypal-fail")) {
                    Intent cancelintent = new Intent(ActivityExistingPaypalCheckout.this, ActivityPaymentFailed.class);
                    startActivity(cancelintent);
                    finish();
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        WebSettings webSettings = mWebview.getSettings();
        // A minimum font size of 30 keeps the checkout text readable while wide viewport and
        // overview mode fit the page to the screen.
        webSettings.setMinimumFontSize(30);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // The amount extra goes into a3 and the month count into p3 with t3=M, so price and period
        // match the values used later in the registration post; the stored email travels in the
        // custom field.
        mWebview.loadUrl("https://www.paypal.com/cgi-bin/webscr?cmd=_xclick-subscriptions&business="
                + "merchant@payments.example"
                + "&no_shipping=&return=https://portal.example/Paypal/RedirectFromPayPalAndroid&cancel_return=https://portal.example/Paypal/CancelFromPayPal&currency_code=USD&item_name=DravoNia%20Premium%20Subscription&item_number=&a3="
                + getIntent().getIntExtra("amount", 0) + "&p3="
                + getIntent().getIntExtra("month", 0) + "&t3=M&sra=1&src=1&custom=0+" + mEmailId + "+32+2&page_style=DravoNia");

    }
    /*
     To implement multi language selection
      */

    @Override
    protected void attachBaseContext(Context newBase) {
        // LocaleHelper.onAttach wraps the base context before onCreate runs, so later string
        // resource lookups go through the wrapped context.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    // current date and time in UTC, formatted as yyyy-MM-dd HH:mm:ss
    public String getCurrentUTC() {
        // The instant comes from the device clock, and the formatter's own UTC zone makes the text
        // independent of the device time zone.
        Date date = Calendar.getInstance().getTime();
        // A new SimpleDateFormat is made on each call, so no formatter is shared between calls.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        String dateS = formatter.format(date);
        return dateS;
    }

    private void postscormAfterPaymentRegistrationdata() {
        String URL = "";
        // Cancelling the previous task keeps two registration posts for the same screen from
        // running together.
        if (mLongTaskPostScorm != null) {
            mLongTaskPostScorm.cancel(true);
        }
        // The capacity of 2 is only a starting size, and the list grows to hold all the fields
        // added below.
        List<NameValuePair> postParameters = new ArrayList<NameValuePair>(2);
        postParameters.add(new BasicNameValuePair("FirstName", pref.getString("FirstName", "")));
        postParameters.add(new BasicNameValuePair("LastName", pref.getString("LastName", "")));
        postParameters.add(new BasicNameValuePair("EmailID", mEmailId));
        postParameters.add(new BasicNameValuePair("Password", mPassword));
        postParameters.add(new BasicNameValuePair("BrandID", "0"));
        postParameters.add(new BasicNameValuePair("IPAddress", pref.getString("IPAddress", "")));
        postParameters.add(new BasicNameValuePair("Country", pref.getString("Country", "")));
        postParameters.add(new BasicNameValuePair("State", pref.getString("State", "")));
        postParameters.add(new BasicNameValuePair("City", pref.getString("City", "")));

        // The same amount extra fills both Amount and SubscriptionAmount, and it is sent as text,
        // with 0 when the extra is absent.
        postParameters.add(new BasicNameValuePair("Amount", getIntent().getIntExtra("amount", 0) + ""));
        postParameters.add(new BasicNameValuePair("SubscriptionAmount", getIntent().getIntExtra("amount", 0) + ""));
        // ValidFrom and PaymentDate both use the UTC time captured in onCreate, not the moment the
        // success URL arrived.
        postParameters.add(new BasicNameValuePair("ValidFrom", mUTCDateTime));
        postParameters.add(new BasicNameValuePair("DurationMonths", getIntent().getIntExtra("month", 0) + ""));
        postParameters.add(new BasicNameValuePair("DurationDays", mDurationday + ""));
        postParameters.add(new BasicNameValuePair("CourseID", "0"));
        // ATP_Id is read again from the Login preferences as an int, and 0 is sent when it is
        // absent.
        postParameters.add(new BasicNameValuePair("ATPID", "" + getSharedPreferences("Login", MODE_PRIVATE).getInt("ATP_Id", 0)));
        postParameters.add(new BasicNameValuePair("LanguageID", "1"));
        postParameters.add(new BasicNameValuePair("BrandingType", "0"));
        postParameters.add(new BasicNameValuePair("DeviceTypeID", "2"));
        postParameters.add(new BasicNameValuePair("ModeOfPayment", "1"));
        postParameters.add(new BasicNameValuePair("TransactionID", mBalanceTransactionId));
        postParameters.add(new BasicNameValuePair("PayerEmail", mEmailId));
        postParameters.add(new BasicNameValuePair("CustProfileID", ""));
        postParameters.add(new BasicNameValuePair("SubscriptionEndDate", mSubscriptionend));
        postParameters.add(new BasicNameValuePair("PaymentDate", mUTCDateTime));

        // The endpoint is the server base string resource followed by the registration path
        // resource.
        URL = getResources().getString(R.string.App_Server) + getResources().getString(R.string.AfterPaymentRegistration_Url);
        mLongTaskPostScorm = new LongRunningOperationPost(
                ActivityExistingPaypalCheckout.this, mCallbackPostScorm_paymentRegisration, URL,
                postParameters);
        // The request runs through LongRunningOperationPost, which receives the registration
        // callback, so its result reaches getResult_Callback with the response code.
        mLongTaskPostScorm.execute();
    }
}
