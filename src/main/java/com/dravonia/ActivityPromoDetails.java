/*
 * Shows the invite screen: a web page whose address comes from shared preferences, the user's
 * referral code, an optional subscription total, and a navigation drawer whose entries come from
 * the launching intent. All setup runs once in onCreate, which reads the "Login" preferences,
 * fills the views and then makes the content visible straight away. The invite button builds one
 * plain-text share intent per app that can receive text and offers them all in a single chooser.
 * The progress and retry overlay is only hidden during setup; showProgressBar and showRetry are
 * the methods that switch it back on.
 */
package com.dravonia;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.util.AdapterDrawerLayout;
import com.util.LocaleHelper;
import com.util.PojoAtpList;

import java.util.ArrayList;
import java.util.List;

public class ActivityPromoDetails extends AppCompatActivity{

    private Typeface mTypeFace;
    private Toolbar mToolbar;

    private ActionBarDrawerToggle mDrawerToggle;
    private RecyclerView.Adapter mAdapter;

    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;
    private TextView mTxtNotification,mTxtTitle;

    private LinearLayout mLayoutRetry;
    private ProgressBar mProgressbar;
    private Button mBtnRetry;
    private TextView mTextRetry;
    private View mLayoutProgress;
    private WebView mWebView;
    private SharedPreferences mPref;
    private RelativeLayout mLayoutCoupon, mLayoutSubscription;
    private String mPromoDisplayData;
    private TextView mTextPromoCode, mTextSubscription, mTextDayLimit;
    private Button mBtnInvite;
    private DrawerLayout mDrawer;
    private ArrayList<PojoAtpList> mListAtp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promodetails);
        // The "Login" preferences supply the web page address, referral code and join count read
        // further down.
        mPref = getSharedPreferences("Login", Context.MODE_PRIVATE);
        mWebView = (WebView) findViewById(R.id.webView1);
        // Without this client, links tapped in the page would be passed out of the WebView instead
        // of being loaded inside it.
        mWebView.setWebViewClient(new CustomWebViewClient());
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(true);
        mTextSubscription=(TextView)findViewById(R.id.textViewSubscription);
        mTextDayLimit=(TextView)findViewById(R.id.textDayLimit);
        mLayoutCoupon=(RelativeLayout)findViewById(R.id.couponLayout);
        mLayoutSubscription=(RelativeLayout)findViewById(R.id.subscriptionLayout);
        mTypeFace = Typeface.createFromAsset(getAssets(), "Roboto-Regular.ttf");
        mLayoutProgress = findViewById(R.id.layout_progressinfo);
        // The retry views are looked up inside the progress overlay, so showProgressBar and
        // showRetry can toggle them as one group.
        mLayoutRetry = (LinearLayout) mLayoutProgress.findViewById(R.id.layout_retry);
        mProgressbar = (ProgressBar) mLayoutProgress.findViewById(R.id.progressBar1);
        mBtnRetry = (Button) mLayoutProgress.findViewById(R.id.btn_retry);
        mTextRetry = (TextView) mLayoutProgress.findViewById(R.id.text_retry);
        mTextPromoCode=(TextView)findViewById(R.id.text_promocode);
        mBtnInvite =(Button)findViewById(R.id.btn_invite);
        mTextPromoCode.setTypeface(mTypeFace);
        mTextDayLimit.setTypeface(mTypeFace);
        mBtnInvite.setTypeface(mTypeFace);
        mTextSubscription.setTypeface(mTypeFace);
        mTxtTitle = (TextView) findViewById(R.id.txt_title);
        mTxtTitle.setVisibility(View.VISIBLE);
        mTxtTitle.setText(getResources().getString(R.string.title_invite));


        mToolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(mToolbar);
        // The toolbar's own title is turned off because txt_title above shows the screen title
        // instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        mTxtNotification=(TextView)mToolbar.findViewById(R.id.txt_notification);
        mTxtNotification.setVisibility(View.GONE);
        mRecyclerView = (RecyclerView) findViewById(R.id.RecyclerView);
        mDrawer = (DrawerLayout) findViewById(R.id.DrawerLayout);
        mRecyclerView.setHasFixedSize(true);
        // This is null when the launching intent has no "list_ATP" extra, and the value is passed
        // unchanged to the drawer adapter.
        mListAtp = (ArrayList<PojoAtpList>) getIntent().getSerializableExtra("list_ATP");
        mAdapter = new AdapterDrawerLayout(this,mListAtp);
        mRecyclerView.setAdapter(mAdapter);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawer, mToolbar,R.string.openDrawer,R.string.closeDrawer)
        {
            @Override
            public void onDrawerOpened(View drawerView)
            {
                super.onDrawerOpened(drawerView);
            }
            @Override
            public void onDrawerClosed(View drawerView)
            {
                super.onDrawerClosed(drawerView);
            }
        };
        // The toggle is registered as the drawer listener so that it gets open and close events.
        mDrawer.setDrawerListener(mDrawerToggle);
        // Sets the toolbar drawer indicator to match the drawer's current open or closed state.
        mDrawerToggle.syncState();
        mPromoDisplayData = mPref.getString("PromoDisplayData","");
        // Falls back to an empty code when none is stored, and the share text at the invite button
        // reads whatever this view holds.
        mTextPromoCode.setText(mPref.getString("ReferralCode", ""));
        // The total is shown only for 1 to 10 joins, and the value appended is five times the
        // count: 3 joins gives the text_total_sub string followed by 15. A count of 0, or 11 and
        // above, hides the line.
        if(mPref.getInt("NoOfJoins", 0)>0&&
                mPref.getInt("NoOfJoins", 0)<=10) {
            mTextSubscription.setText(getResources().getString(R.string.text_total_sub)
                    + 5 * (mPref.getInt("NoOfJoins", 0)));
            mTextSubscription.setVisibility(View.VISIBLE);
        }
        else {
            mTextSubscription.setVisibility(View.GONE);
        }
        // The page is only requested here, and the overlay is hidden and the content shown right
        // away, without waiting for the page to finish loading.
        mWebView.loadUrl(mPromoDisplayData);
        mLayoutProgress.setVisibility(View.GONE);
        mWebView.setVisibility(View.VISIBLE);
        mLayoutSubscription.setVisibility(View.VISIBLE);
        mLayoutCoupon.setVisibility(View.VISIBLE);
        mBtnInvite.setVisibility(View.VISIBLE);
        mTextDayLimit.setVisibility(View.VISIBLE);

        mBtnInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final List<Intent> targetedShareIntents = new ArrayList<Intent>();
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.setType("text/plain");
                // Lists every activity that accepts ACTION_SEND with text/plain, and each one gets
                // its own share intent below.
                List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(share, 0);
                if (!resInfo.isEmpty()) {
                    // One share intent per app that can handle plain text; mail apps also get a subject
                    for (ResolveInfo info : resInfo) {
                        String packageName = info.activityInfo.packageName;
                        Intent targetedShare = new Intent(android.content.Intent.ACTION_SEND);
                        targetedShare.setType("text/plain");
                        // Two substring matches on the package name are tested in turn.
                        // Both branches add a subject and the same body, while every other app
                        // gets only the body.
                        if (packageName.contains("android.email")) {
                            targetedShare.putExtra(Intent.EXTRA_SUBJECT, "Get 5 days ExampleLearn premium subscription for free!");
                            // Html.fromHtml(...).toString() reduces the markup to plain text.
                            // Paragraphs become line breaks and the anchor keeps only its visible
                            // link text, so the href attribute itself is dropped.
                            targetedShare.putExtra(Intent.EXTRA_TEXT, Html.fromHtml("<p>Hi,</p>" +
                                    "<p>Use my invite code, " + mTextPromoCode.getText().toString() + ", and get 5 days " +
                                    "ExampleLearn Premium subscription, Seven certifications, 20" +
                                    " ExampleLearn RCUs and PMI PDUs" +
                                    " for free. Register at</p><p>" +
                                    "<a href=\"http://www.learning.example/home/Invite?code=" + mTextPromoCode.getText().toString() + "\">" +
                                    "http://www.learning.example/home/invite?code=" + mTextPromoCode.getText().toString() + "</a></p>"
                            ).toString());
                        } else if (packageName.contains("android.gm")) {
                            targetedShare.putExtra(Intent.EXTRA_SUBJECT, "Get 5 days ExampleLearn premium subscription for free!");
                            targetedShare.putExtra(Intent.EXTRA_TEXT, Html.fromHtml("<p>Hi,</p>" +
                                    "<p>Use my invite code, " + mTextPromoCode.getText().toString() + ", and get 5 days " +
                                    "ExampleLearn Premium subscription, Seven certifications, 20" +
                                    " ExampleLearn RCUs and PMI PDUs" +
                                    " for free. Register at</p><p>" +
                                    "<a href=\"http://www.learning.example/home/Invite?code=" + mTextPromoCode.getText().toString() + "\">" +
                                    "http://www.learning.example/home/invite?code=" + mTextPromoCode.getText().toString() + "</a></p>"
                            ).toString());
                        } else {
                            targetedShare.putExtra(Intent.EXTRA_TEXT, Html.fromHtml("<p>Hi,</p>" +
                                    "<p>Use my invite code, " + mTextPromoCode.getText().toString() + ", and get 5 days " +
                                    "ExampleLearn Premium subscription, Seven certifications, 20" +
                                    " ExampleLearn RCUs and PMI PDUs" +
                                    " for free. Register at</p><p>" +
                                    "<a href=\"http://www.learning.example/home/Invite?code=" + mTextPromoCode.getText().toString() + "\">" +
                                    "http://www.learning.example/home/invite?code=" + mTextPromoCode.getText().toString() + "</a></p>"
                            ).toString());
                        }
                        // Fixes the intent to that one app, so each chooser entry opens its
                        // matching app with the extras chosen for it.
                        targetedShare.setPackage(packageName);
                        targetedShareIntents.add(targetedShare);
                    }
                    // The list is non-empty here, since the loop added one intent per resolved
                    // activity. The first intent becomes the chooser's main target, and remove(0)
                    // also keeps it out of the extra entries.
                    Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "Select app to share");
                    // The remaining targeted intents are offered as extra chooser entries, so
                    // every app appears once.
                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
                    startActivity(chooserIntent);
                }

            }
        });
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // The context returned by LocaleHelper.onAttach becomes the activity's base, so resource
        // lookups such as title_invite go through it.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    public void onBackPressed() {
        // The slide transition is set before super.onBackPressed(), which carries out the default
        // back handling.
        overridePendingTransition(android.R.anim.slide_in_left,
				android.R.anim.slide_out_right);
        super.onBackPressed();
    }

    /**
     * Keeps navigation inside the screen: every link the page follows is reloaded into the same
     * WebView.
     */
    private class CustomWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            // Returning true tells the WebView that this client has handled the URL, so the
            // WebView itself does not load it.
            view.loadUrl(url);
            return true;
        }
    }
    /**
     * Brings the overlay back with the spinner only, and hides the retry row so the two states
     * never show together.
     */
    public void showProgressBar() {
        mLayoutProgress.setVisibility(View.VISIBLE);
        mProgressbar.setVisibility(View.VISIBLE);
        mLayoutRetry.setVisibility(View.GONE);
    }
    /**
     * Swaps the spinner for the retry row and shows errorMsg as its text. Nothing in this class
     * attaches a click listener to mBtnRetry.
     */
    public void showRetry(String errorMsg) {
        mLayoutProgress.setVisibility(View.VISIBLE);
        mProgressbar.setVisibility(View.GONE);
        mLayoutRetry.setVisibility(View.VISIBLE);
        mTextRetry.setText(errorMsg);
        mBtnRetry.setVisibility(View.VISIBLE);
    }
    @Override
    protected void onPause() {
        // Closes the drawer before pausing, so the screen does not come back with the drawer still
        // open.
        mDrawer.closeDrawers();
        super.onPause();
    }
}
