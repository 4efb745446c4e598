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

public class ActivityBCGMatrixToolHome extends AppCompatActivity implements InitiateSignalR,NetworkStateReceiver.NetworkStateReceiverListener,ChatSignalRService {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    SharedPreferences mPref;
    private TextView mTitlePreviousPage;
    private ImageView icon_chapters;
    private ImageView mIconEmail;

    /*SignalR*/
    public static QATabSignalRService QATabSignalRService;
    private SignalRService mService;
    private boolean mBound = false;
    private ServiceConnection mConnection;

    private SCRUMPager adapter;

    public static ChatSignalRService chatSignalRService;
    private FrameLayout flChatNotification;
    private TextView tvUnreadMsgs;
    private int newMessages = -1;
    private ApiResultCallback mCallbackSendStudentHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mTitlePreviousPage = (TextView) findViewById(R.id.title_previousPage);
        mIconEmail = (ImageView) findViewById(R.id.icon_home);
        mIconEmail.setImageResource(R.drawable.chat);

        // Exposes this activity through a static field so that SignalR callbacks can reach it. The
        // field is cleared again in onDestroy.
        chatSignalRService =this;
        flChatNotification = (FrameLayout)findViewById(R.id.flChatNotification);
        flChatNotification.setVisibility(View.VISIBLE);
        tvUnreadMsgs =(TextView)findViewById(R.id.tvUnreadMsgs);

        icon_chapters = (ImageView) findViewById(R.id.icon_chapters);
        icon_chapters.setImageResource(R.drawable.logout);

        mPref = getSharedPreferences("Login", MODE_PRIVATE);

        mTitlePreviousPage.setText("Back");

        tabLayout.addTab(tabLayout.newTab().setText("Q&A"));
        tabLayout.addTab(tabLayout.newTab().setText("CASE STUDY"));
        tabLayout.addTab(tabLayout.newTab().setText("TOOLS"));
        tabLayout.setTabTextColors(getResources().getColor(R.color.gray),
                getResources().getColor(R.color.blueprogress));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        viewPager = (ViewPager) findViewById(R.id.pager);
        // The page count comes from the tabs added above, so adding a tab also changes how many
        // pages the pager is asked for.
        adapter = new SCRUMPager(getSupportFragmentManager(), tabLayout.getTabCount(),"BCGMatrix");
        viewPager.setAdapter(adapter);
        // Keeps all three tab pages alive so switching tabs does not rebuild their fragments.
        viewPager.setOffscreenPageLimit(3);

        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        mCallbackSendStudentHistory = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String result, int Status) {

                // Only HTTP 200 counts as success. Every other status, including other 2xx codes,
                // shows the failure message.
                if (Status == 200) {
                    Toast.makeText(ActivityBCGMatrixToolHome.this,"Mail Sent.",Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(ActivityBCGMatrixToolHome.this,"Request Failed.",Toast.LENGTH_LONG).show();
                }
            }
        };

        icon_chapters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                displayDialog(ActivityBCGMatrixToolHome.this);
            }
        });

        mIconEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(ActivityBCGMatrixToolHome.this,"Sending...",Toast.LENGTH_LONG).show();
                callSendStudentHistoryAPI();
            }
        });

        flChatNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityBCGMatrixToolHome.this, ActivityChat.class);
                // Set to -1 so messages that arrive while the chat screen is open are not counted.
                // onStart sets it back to 0 when this screen returns.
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
        // The user id defaults to 0 and the class id to "" when they are missing. Both are
        // appended unencoded to the query string. The result is reported in
        // mCallbackSendStudentHistory.
        VolleyUtils.GET_METHOD(ActivityBCGMatrixToolHome.this,mCallbackSendStudentHistory, getResources().getString(R.string.App_Server) +
                getResources().getString(R.string.SendStudentHistory_Url) + "custID=" +getSharedPreferences("Login",MODE_PRIVATE).getInt("UserId",0)+"&classID="+ mPref.getString("ClassID",""));
    }

    /*SignalR Integration*/
    @Override
    public void startService() {
        mConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName className,
                                           IBinder service) {
                // Bound to the SignalR service: get the instance and join the class group
                SignalRService.LocalBinder binder = (SignalRService.LocalBinder) service;
                mService = binder.getService();
                // The join uses the static QATabSignalRService field, which this class never
                // assigns, so it relies on whatever value is set elsewhere. Missing preferences
                // fall back to "" or 0.
                mService.join(QATabSignalRService, mPref.getString("ClassID", ""), mPref.getString("CAType", ""), String.valueOf(mPref.getInt("UserId", 0)),mPref.getString("GroupID",""));
                // bindToService already set it when the bind succeeded.
                mBound = true;
            }

            @Override
            public void onBindingDied(ComponentName name) {

            }

            @Override
            public void onServiceDisconnected(ComponentName arg0) {
                mService = null;
            }
        };
        bindToService();
    }

    @Override
    public void stopService() {
        // unbindService throws if the connection is not currently bound. The mBound flag is not
        // checked here.
        unbindService(mConnection);
        Intent intent = new Intent(this, SignalRService.class);
        stopService(intent);
        mBound = false;
    }

    private void bindToService() {
        Intent intent = new Intent(this, SignalRService.class);
        // Started as well as bound, so the service outlives this binding. stopService() is needed
        // to end it, and onDestroy only unbinds.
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
        switch (id){
            case R.id.leave_webinar:
                Toast.makeText(this,"Leave Webinar",Toast.LENGTH_LONG).show();
                break;
            case R.id.email_history:
                Toast.makeText(this,"Sending Email",Toast.LENGTH_LONG).show();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Restart counting from zero each time the screen becomes visible, which also clears the
        // -1 set when the chat screen was opened.
        newMessages = 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded by mBound because unbinding a connection that was never bound, or was already
        // unbound by stopService(), throws.
        if (mBound) {
            unbindService(mConnection);
            mBound = false;
        }
        if (chatSignalRService == this) {
            chatSignalRService = null;
        }
        // Clears data the tools tab keeps in a static field, so a new BCG session starts empty.
        BCGMatrixToolsTabFragment.pojoShowUserDataList = null;
    }

    @Override
    public void onBackPressed() {
        // Back and the "Back" title both ask for confirmation before leaving instead of finishing
        // at once.
        displayDialog(ActivityBCGMatrixToolHome.this);
    }

    @Override
    public void networkAvailable() {

    }

    @Override
    public void networkUnavailable() {

    }

    @Override
    public void addNewMessageToPage(JsonElement[] elements) {
        // Unread badge counter: -1 means the chat screen was opened and counting is paused until
        // onStart resets it to 0. From 0 to 8 each message adds one and shows the count. A count
        // that reaches 9, or any other value, is pinned to 9 and shown as "9+". So the badge
        // reads 1..9, then "9+" from the tenth message on.
        if(newMessages >= 0 && newMessages < 9){
            newMessages++;
            tvUnreadMsgs.setVisibility(View.VISIBLE);
            tvUnreadMsgs.setText(String.valueOf(newMessages));
        }else{
            newMessages = 9;
            tvUnreadMsgs.setVisibility(View.VISIBLE);
            tvUnreadMsgs.setText("9+");
        }
    }

    @Override
    public void updateGroupMembers(JsonElement[] elements) {

    }

    @Override
    public void addBroadcastToPage(JsonElement[] elements) {
        // Same badge rule as addNewMessageToPage, so broadcasts and chat messages share one unread
        // count.
        if(newMessages >= 0 && newMessages < 9){
            newMessages++;
            tvUnreadMsgs.setVisibility(View.VISIBLE);
            tvUnreadMsgs.setText(String.valueOf(newMessages));
        }else{
            newMessages = 9;
            tvUnreadMsgs.setVisibility(View.VISIBLE);
            tvUnreadMsgs.setText("9+");
        }
    }

    public void displayDialog(Context mContext) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(mContext.getResources().getString(R.string.dailog_alert));
        builder.setMessage(mContext.getResources().getString(R.string.alert_webinar_logout));

        String positiveText = mContext.getResources().getString(R.string.alert_button_ok);
        builder.setPositiveButton(positiveText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Finishing only closes this activity. SignalR cleanup happens in
                        // onDestroy.
                        finish();

                    }
                });

        String negativeText = mContext.getResources().getString(R.string.alert_button_cancel);
        builder.setNegativeButton(negativeText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
