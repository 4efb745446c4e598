package com.dravonia;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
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
import com.util.QATabSignalRService;
import com.util.SCRUMPager;
import com.util.SignalRService;
import com.util.VolleyUtils;

public class ActivitySWOToolHome extends AppCompatActivity implements InitiateSignalR, NetworkStateReceiver.NetworkStateReceiverListener, ChatSignalRService {
    public static QATabSignalRService QATabSignalRService;
    public static ChatSignalRService chatSignalRService;
    private TabLayout tabLayout;
    private TextView mTitlePreviousPage;
    private ViewPager viewPager;
    private SCRUMPager adapter;
    private SignalRService mService;
    private ServiceConnection mConnection;
    private boolean mBound;
    private ImageView icon_chapters, mIconEmail;
    SharedPreferences mPref;
    private ApiResultCallback mCallbackSendStudentHistory;
    private FrameLayout flChatNotification;
    private TextView tvUnreadMsgs;
    private int newMessages = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBound = false;
        setContentView(R.layout.activity_main);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mTitlePreviousPage = (TextView) findViewById(R.id.title_previousPage);
        mIconEmail = (ImageView) findViewById(R.id.icon_home);
        mIconEmail.setImageResource(R.drawable.chat);
        chatSignalRService = ActivitySWOToolHome.this;
        flChatNotification = (FrameLayout) findViewById(R.id.flChatNotification);
        flChatNotification.setVisibility(View.VISIBLE);
        tvUnreadMsgs = (TextView) findViewById(R.id.tvUnreadMsgs);
        icon_chapters = (ImageView) findViewById(R.id.icon_chapters);
        icon_chapters.setImageResource(R.drawable.logout);
        mPref = getSharedPreferences("Login", 0);
        mTitlePreviousPage.setText("Back");
        tabLayout.addTab(tabLayout.newTab().setText("Q&A"));
        tabLayout.addTab(tabLayout.newTab().setText("CASE STUDY"));
        tabLayout.addTab(tabLayout.newTab().setText("TOOLS"));
        tabLayout.setTabTextColors(getResources().getColor(R.color.gray), getResources().getColor(R.color.blueprogress));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager = (ViewPager) findViewById(R.id.pager);
        adapter = new SCRUMPager(getSupportFragmentManager(), tabLayout.getTabCount(), "SWOT");
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(3);
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        mCallbackSendStudentHistory = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String jsonData, int httpResponseCode) {

                if (httpResponseCode == 200) {
                    Toast.makeText(ActivitySWOToolHome.this, "Mail Sent.", Toast.LENGTH_LONG).show();

                } else {
                    Toast.makeText(ActivitySWOToolHome.this, "Request Failed.", Toast.LENGTH_LONG).show();
                }

            }
        };


        icon_chapters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivitySWOToolHome.this.displayDialog(ActivitySWOToolHome.this);

            }
        });
        mIconEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(ActivitySWOToolHome.this, "Sending...", Toast.LENGTH_LONG).show();
                callSendStudentHistoryAPI();
            }
        });

        flChatNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ActivitySWOToolHome.this, ActivityChat.class);
                newMessages = -1;
                tvUnreadMsgs.setVisibility(View.GONE);
                startActivity(i);
            }
        });

        mTitlePreviousPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivitySWOToolHome.this.onBackPressed();

            }
        });
        startService();
    }

    public void callSendStudentHistoryAPI() {
        String GetURL = getResources().getString(R.string.App_Server) + getResources().getString(R.string.SendStudentHistory_Url)
                + "custID=" + ActivitySWOToolHome.this.getSharedPreferences("Login", 0).getInt("UserId", 0)
                + "&classID=" + mPref.getString("ClassID", "");

        VolleyUtils.GET_METHOD(ActivitySWOToolHome.this, mCallbackSendStudentHistory, GetURL);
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
            }

            @Override
            public void onServiceDisconnected(ComponentName arg0) {
                mService = null;
            }
        };

        bindToService();
    }

    public void stopService() {

        unbindService(mConnection);
        stopService(new Intent(ActivitySWOToolHome.this, SignalRService.class));
        mBound = false;
    }

    private void bindToService() {
        Intent intent = new Intent(this, SignalRService.class);
        ActivitySWOToolHome.this.startService(intent);
        mBound = ActivitySWOToolHome.this.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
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
                Toast.makeText(ActivitySWOToolHome.this, "Sending Email", Toast.LENGTH_LONG).show();
                return true;
            case R.id.leave_webinar:
                Toast.makeText(ActivitySWOToolHome.this, "Leave Webinar", Toast.LENGTH_LONG).show();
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
    protected void onDestroy() {
        super.onDestroy();
        if (chatSignalRService == this) {
            chatSignalRService = null;
        }
        if (mBound) {
            unbindService(mConnection);
            mBound = false;
        }
        SWOToolsTabFragment.pojoShowUserDataList = null;
    }

    @Override
    public void onBackPressed() {
        displayDialog(ActivitySWOToolHome.this);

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
                        ActivitySWOToolHome.this.finish();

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
}
