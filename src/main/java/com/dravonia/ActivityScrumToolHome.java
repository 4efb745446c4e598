package com.dravonia;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.util.ApiResultCallback;
import com.util.ChatSignalRService;
import com.util.InitiateSignalR;
import com.util.LocaleHelper;
import com.util.QATabSignalRService;
import com.util.SCRUMPager;
import com.util.SignalRService;
import com.util.VolleyUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ActivityScrumToolHome extends AppCompatActivity implements InitiateSignalR, NetworkStateReceiver.NetworkStateReceiverListener, ChatSignalRService {
    public static QATabSignalRService QATabSignalRService;
    public static ChatSignalRService chatSignalRService;
    private TabLayout tabLayout;
    private View headerlayout, layout_progressinfo;
    private TextView mTitlePreviousPage;
    private ViewPager viewPager;
    private SCRUMPager adapter;
    private SignalRService mService;
    private ServiceConnection mConnection;
    private boolean mBound;
    private ImageView icon_chapters, mIconEmail;
    SharedPreferences mPref;
    private ApiResultCallback mCallbackSendStudentHistory, mWebinarLogout;
    private LongRunningOperationPost2 mLongPost;
    private FrameLayout flChatNotification;
    private TextView tvUnreadMsgs;
    private int newMessages = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBound = false;
        setContentView(R.layout.activity_main);
        mPref = getSharedPreferences("Login", 0);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        headerlayout = findViewById(R.id.headerlayout);
        layout_progressinfo = findViewById(R.id.layout_progressinfo);
        mTitlePreviousPage = (TextView) findViewById(R.id.title_previousPage);
        mIconEmail = (ImageView) findViewById(R.id.icon_home);
        mIconEmail.setImageResource(R.drawable.chat);
        chatSignalRService = ActivityScrumToolHome.this;
        flChatNotification = (FrameLayout) findViewById(R.id.flChatNotification);
        flChatNotification.setVisibility(View.VISIBLE);
        tvUnreadMsgs = (TextView) findViewById(R.id.tvUnreadMsgs);
        icon_chapters = (ImageView) findViewById(R.id.icon_chapters);
        icon_chapters.setImageResource(R.drawable.logout);

        mTitlePreviousPage.setText(getString(R.string.text_back));
        tabLayout.addTab(tabLayout.newTab().setText("WEBINAR"));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.text_title_qa_tab)));
        tabLayout.addTab(tabLayout.newTab().setText("CASE STUDY"));
        tabLayout.setTabTextColors(getResources().getColor(R.color.gray), getResources().getColor(R.color.blueprogress));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager = (ViewPager) findViewById(R.id.pager);
        adapter = new SCRUMPager(getSupportFragmentManager(), tabLayout.getTabCount(), "SCRUM");
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(3);
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            /**
             * This method will be invoked when a new page becomes selected. Animation is not
             * necessarily complete.
             *
             * @param position Position index of the new selected page.
             */
            @Override
            public void onPageSelected(int position) {
                if (position== 0 )
                {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
                else
                {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }            }

            /**
             * Called when the scroll state changes. Useful for discovering when the user
             * begins dragging, when the pager is automatically settling to the current page,
             * or when it is fully stopped/idle.
             *
             * @param state The new scroll state.
             * @see ViewPager#SCROLL_STATE_IDLE
             * @see ViewPager#SCROLL_STATE_DRAGGING
             * @see ViewPager#SCROLL_STATE_SETTLING
             */
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mCallbackSendStudentHistory = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String jsonData, int httpResponseCode) {

                if (httpResponseCode == 200) {
                    Toast.makeText(ActivityScrumToolHome.this, "Mail Sent.", Toast.LENGTH_LONG).show();

                } else {
                    Toast.makeText(ActivityScrumToolHome.this, "Request Failed.", Toast.LENGTH_LONG).show();
                }

            }
        };

        mWebinarLogout = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String jsonData, int httpResponseCode) {

                if (httpResponseCode == 200) {

                    String lang = mPref.getString("PreferredLanguage", "en");
                    LocaleHelper.setLocale(ActivityScrumToolHome.this, lang);

                    finish();
                } else {

                    AlertDialog.Builder helpBuilder = new AlertDialog.Builder(ActivityScrumToolHome.this);
                    helpBuilder.setTitle(ActivityScrumToolHome.this.getResources().getString(R.string.dailog_alert));
                    helpBuilder.setMessage(getString(R.string.alert_webinar_logout_failed));
                    helpBuilder.setPositiveButton(ActivityScrumToolHome.this.getResources().getString(R.string.alert_tryagain),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    CallWebinarLogout();

                                }
                            }

                    );
                    helpBuilder.setNegativeButton(ActivityScrumToolHome.this.getResources().getString(R.string.alert_button_cancel),
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();

                                }
                            }

                    );

                    // Remember, create doesn't show the dialog
                    AlertDialog helpDialog = helpBuilder.create();
                    helpDialog.show();


                }

            }
        };

        icon_chapters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityScrumToolHome.this.displayDialog(ActivityScrumToolHome.this);

            }
        });
        mIconEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(ActivityScrumToolHome.this, "Sending...", Toast.LENGTH_LONG).show();
                callSendStudentHistoryAPI();
            }
        });

        flChatNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ActivityScrumToolHome.this, ActivityChat.class);
                newMessages = -1;
                tvUnreadMsgs.setVisibility(View.GONE);
                startActivity(i);
            }
        });

        mTitlePreviousPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityScrumToolHome.this.onBackPressed();

            }
        });
        startService();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    public void callSendStudentHistoryAPI() {
        String GetURL = getResources().getString(R.string.App_Server) + getResources().getString(R.string.SendStudentHistory_Url)
                + "custID=" + ActivityScrumToolHome.this.getSharedPreferences("Login", 0).getInt("UserId", 0)
                + "&classID=" + mPref.getString("ClassID", "");

        VolleyUtils.GET_METHOD(ActivityScrumToolHome.this, mCallbackSendStudentHistory, GetURL);
    }

    public void startService() {
        mConnection = new ServiceConnection() {
            @Override
            public void onBindingDied(ComponentName name) {
            }

            @Override
            public void onServiceConnected(ComponentName className, IBinder service) {
                SignalRService.LocalBinder binder = (SignalRService.LocalBinder) service;
                mService = binder.getService();
                mService.join(QATabSignalRService, mPref.getString("ClassID", ""), mPref.getString("CAType", ""), String.valueOf(mPref.getInt("UserId", 0)), mPref.getString("GroupID", ""));
                mBound = true;
                layout_progressinfo.setVisibility(View.GONE);
                tabLayout.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.VISIBLE);
            }

            @Override
            public void onServiceDisconnected(ComponentName arg0) {
                mService = null;
            }
        };

        bindToService();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            headerlayout.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            // Checks the orientation of the screen
        }
        else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
            headerlayout.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.VISIBLE);

        }
    }

    public void stopService() {

        unbindService(mConnection);
        stopService(new Intent(ActivityScrumToolHome.this, SignalRService.class));
        mBound = false;
    }

    private void bindToService() {
        Intent intent = new Intent(this, SignalRService.class);
        ActivityScrumToolHome.this.startService(intent);
        mBound = ActivityScrumToolHome.this.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.email_history:
                Toast.makeText(ActivityScrumToolHome.this, "Sending Email", Toast.LENGTH_LONG).show();
                return true;
            case R.id.leave_webinar:
                Toast.makeText(ActivityScrumToolHome.this, "Leave Webinar", Toast.LENGTH_LONG).show();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void networkAvailable() {
    }

    @Override
    public void networkUnavailable() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        newMessages=0;
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBound) {
            unbindService(mConnection);
            mBound = false;
        }
        SCRUMToolsFragment.pojoShowUserDataList = null;
        // A board push or chat message after leaving reaches no slide or badge of this screen
        SCRUMToolsFragment.showGroupData = null;
        chatSignalRService = null;
    }

    @Override
    public void onBackPressed() {
        displayDialog(ActivityScrumToolHome.this);

    }

    @Override
    public void addNewMessageToPage(JsonElement[] items) {
        if (newMessages >= 0 && newMessages < 9) {
            newMessages += 1;
            tvUnreadMsgs.setVisibility(View.VISIBLE);
            tvUnreadMsgs.setText(String.valueOf(newMessages));
        } else {
            newMessages = 9;
            tvUnreadMsgs.setVisibility(View.VISIBLE);
            tvUnreadMsgs.setText("9+");
        }
    }

    @Override
    public void addBroadcastToPage(JsonElement[] jElement) {
        if (newMessages >= 0 && newMessages < 9) {
            newMessages += 1;
            tvUnreadMsgs.setVisibility(View.VISIBLE);
            tvUnreadMsgs.setText(String.valueOf(newMessages));
        } else {
            newMessages = 9;
            tvUnreadMsgs.setVisibility(View.VISIBLE);
            tvUnreadMsgs.setText("9+");
        }
    }

    @Override
    public void updateGroupMembers(JsonElement[] items) {

    }

    public void displayDialog(Context con) {
        AlertDialog.Builder helpBuilder = new AlertDialog.Builder(con);
        helpBuilder.setTitle(con.getResources().getString(R.string.dailog_alert));
        helpBuilder.setMessage(con.getResources().getString(R.string.alert_webinar_logout));
        helpBuilder.setPositiveButton(con.getResources().getString(R.string.alert_button_ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        CallWebinarLogout();

                    }
                }

        );
        helpBuilder.setNegativeButton(con.getResources().getString(R.string.alert_button_cancel),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                }

        );

        // Remember, create doesn't show the dialog
        AlertDialog helpDialog = helpBuilder.create();
        helpDialog.show();
    }

    private void CallWebinarLogout() {
        List<NameValuePair> mPairs = new ArrayList<NameValuePair>(2);
        mPairs.add(new BasicNameValuePair("CustId", String.valueOf(mPref.getInt("UserId", 0))));
        mPairs.add(new BasicNameValuePair("ClassID", mPref.getString("ClassID", "")));
        mLongPost = new LongRunningOperationPost2(ActivityScrumToolHome.this, mWebinarLogout, getResources().getString(R.string.App_Server) + getResources().getString(R.string.WebinarLogout_POST_URL), mPairs, false);
        mLongPost.execute();
    }

}
