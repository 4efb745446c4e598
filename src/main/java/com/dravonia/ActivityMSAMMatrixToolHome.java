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

/**
 * A three-tab screen (Q&A, case study, tools) bound to SignalRService. It counts incoming chat
 * messages and broadcasts into a badge. Back and the logout icon both ask for confirmation before
 * finishing.
 */
public class ActivityMSAMMatrixToolHome extends AppCompatActivity implements InitiateSignalR, NetworkStateReceiver.NetworkStateReceiverListener, ChatSignalRService {

    /**
     * These are static so code outside this activity can reach them. chatSignalRService points at
     * the most recently created instance until that one is destroyed.
     */
    public static QATabSignalRService QATabSignalRService;
    public static com.util.ChatSignalRService chatSignalRService;
    private TabLayout tabLayout;
    private TextView tvUnreadMsgs;
    private FrameLayout flChatNotification;
    private ViewPager viewPager;
    private SCRUMPager adapter;
    private SignalRService mService;
    private ServiceConnection mConnection;
    private boolean mBound = false;
    SharedPreferences mPref;
    private TextView mTitlePreviousPage;
    private ImageView icon_chapters;
    private ImageView mIconEmail;
    private ApiResultCallback mCallbackSendStudentHistory;

    /**
     * Stays at -1 until onStart, and is set to -1 again when the chat screen is opened. onStart
     * resets it to 0.
     */
    private int newMessages = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabLayout = findViewById(R.id.tabLayout);
        mTitlePreviousPage = (TextView) findViewById(R.id.title_previousPage);
        // The home icon slot is reused as the mail button with a chat drawable, and icon_chapters
        // becomes logout.
        mIconEmail=(ImageView) findViewById(R.id.icon_home);
        mIconEmail.setImageResource(R.drawable.chat);
        chatSignalRService = this;
        flChatNotification = findViewById(R.id.flChatNotification);
        flChatNotification.setVisibility(View.VISIBLE);
        tvUnreadMsgs = findViewById(R.id.tvUnreadMsgs);
        icon_chapters = (ImageView) findViewById(R.id.icon_chapters);
        icon_chapters.setImageResource(R.drawable.logout);
        mPref = getSharedPreferences("Login",
                Context.MODE_PRIVATE);

        mTitlePreviousPage.setText("Back");

        //Creating our tabs
        tabLayout.addTab(tabLayout.newTab().setText("Q&A"));
        tabLayout.addTab(tabLayout.newTab().setText("CASE STUDY"));
        tabLayout.addTab(tabLayout.newTab().setText("TOOLS"));
        tabLayout.setTabTextColors(getResources().getColor(R.color.gray), getResources().getColor(R.color.blueprogress));

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        //Creating our pager
        viewPager = (ViewPager) findViewById(R.id.pager);

        //Creating our pager adapter
        adapter = new SCRUMPager(getSupportFragmentManager(), tabLayout.getTabCount(), "MSAM");

        //Adding adapter to pager
        viewPager.setAdapter(adapter);
        //Adding onTabSelectedListener to swipe views
        viewPager.setOffscreenPageLimit(3);
        // Together these listeners sync both ways: a tab tap moves the pager, and a swipe moves
        // the selected tab.
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        mCallbackSendStudentHistory=new ApiResultCallback() {
            @Override
            public void getResult_Callback(String response, int ResponseCode) {
                // Only 200 counts as sent. Any other code shows the failure toast.
                if (ResponseCode==200)
                {
                    Toast.makeText(ActivityMSAMMatrixToolHome.this,"Mail Sent.",Toast.LENGTH_LONG).show();
                }
                else
                {
                    Toast.makeText(ActivityMSAMMatrixToolHome.this,"Request Failed.",Toast.LENGTH_LONG).show();
                }
            }
        };


        icon_chapters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                displayDialog(ActivityMSAMMatrixToolHome.this);
            }
        });

        mIconEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(ActivityMSAMMatrixToolHome.this, "Sending...", Toast.LENGTH_LONG).show();
                callSendStudentHistoryAPI();
            }
        });

        flChatNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityMSAMMatrixToolHome.this, ActivityChat.class);
                // Opening chat clears the badge.
                newMessages = -1;
                tvUnreadMsgs.setVisibility(View.GONE);
                startActivity(intent);
            }
        });


        mTitlePreviousPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        startService();
    }

    public void callSendStudentHistoryAPI() {
        SharedPreferences pref = this.getSharedPreferences("Login", Context.MODE_PRIVATE);
        // Sends UserId 0 and an empty ClassID when the prefs lack them.
        VolleyUtils.GET_METHOD(this, mCallbackSendStudentHistory,
                getResources().getString(R.string.App_Server)
                        + getResources().getString(R.string.SendStudentHistory_Url)
                        + "custID=" + pref.getInt("UserId", 0)
                        + "&classID=" + mPref.getString("ClassID", "")
        );
    }

    @Override
    public void startService() {
        mConnection = new ServiceConnection() {
            public void onServiceConnected(ComponentName className, IBinder service) {
                // Bound to the service: cast the IBinder and get the SignalRService instance
                SignalRService.LocalBinder binder = (SignalRService.LocalBinder) service;
                mService = binder.getService();
                // Join arguments come from the "Login" prefs, with missing values sent as "" or
                // "0". It uses the static QATabSignalRService as it stands when the connection
                // comes up.
                mService.join(QATabSignalRService,
                        mPref.getString("ClassID", ""),
                        mPref.getString("CAType", ""),
                        String.valueOf(mPref.getInt("UserId", 0)),
                        mPref.getString("GroupID", ""));
                // bindToService already set it when the bind succeeded.
                mBound = true;
            }

            @Override
            public void onBindingDied(ComponentName name) {
            }

            public void onServiceDisconnected(ComponentName arg0) {
                mService = null;
            }
        };
        bindToService();
    }

    @Override
    public void stopService() {
        unbindService(mConnection);
        stopService(new Intent(this, SignalRService.class));
        mBound = false;
    }

    private void bindToService() {
        Intent intent = new Intent(this, SignalRService.class);
        // The service is started as well as bound, so it keeps running after unbinding;
        // stopService() is what ends it.
        startService(intent);
        mBound = bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        switch (id) {
            // Both menu items only show a toast.
            case R.id.email_history:
                Toast.makeText(this, "Sending Email", Toast.LENGTH_LONG).show();
                return true;
            case R.id.leave_webinar:
                Toast.makeText(this, "Leave Webinar", Toast.LENGTH_LONG).show();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void updateGroupMembers(JsonElement[] arguments) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        newMessages = 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds only while mBound is set, so an unbind already done by stopService() is not
        // repeated.
        if (mBound) {
            unbindService(mConnection);
            mBound = false;
        }
        if (chatSignalRService == this) {
            chatSignalRService = null;
        }
        // The static list is cleared so its data does not outlive this screen.
        BCGMatrixToolsTabFragment.pojoShowUserDataList = null;
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly. It goes through the same confirmation as logout.
        displayDialog(this);
    }

    @Override
    public void networkAvailable() {

    }

    @Override
    public void networkUnavailable() {

    }

    @Override
    public void addNewMessageToPage(JsonElement[] arguments) {
        // Values 0 to 8 are incremented and shown, so the badge reads at most 9. At 9 or more, or
        // at -1, it sets 9 and shows "9+".
        if (newMessages < 9 && newMessages >= 0) {
            newMessages++;
            tvUnreadMsgs.setVisibility(View.VISIBLE);
            tvUnreadMsgs.setText(String.valueOf(newMessages));

        } else {
            newMessages = 9;
            tvUnreadMsgs.setVisibility(View.VISIBLE);
            tvUnreadMsgs.setText("9+");
        }
    }

    @Override
    public void addBroadcastToPage(JsonElement[] arguments) {
        // Broadcasts feed the same badge counter as chat messages.
        if (newMessages < 9 && newMessages >= 0) {
            newMessages++;
            tvUnreadMsgs.setVisibility(View.VISIBLE);
            tvUnreadMsgs.setText(String.valueOf(newMessages));
        } else {
            newMessages = 9;
            tvUnreadMsgs.setVisibility(View.VISIBLE);
            tvUnreadMsgs.setText("9+");
        }
    }

    public void displayDialog(Context mContext) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(mContext.getResources().getString(R.string.dailog_alert));

        String string = mContext.getResources().getString(R.string.alert_webinar_logout);

        builder.setMessage(string);
        builder.setPositiveButton(mContext.getResources().getString(R.string.alert_button_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                // finish() ends this activity whatever context was passed in.
                finish();
            }
        });
        builder.setNegativeButton(mContext.getResources().getString(R.string.alert_button_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        AlertDialog alert1 = builder.create();
        alert1.show();
    }
}
