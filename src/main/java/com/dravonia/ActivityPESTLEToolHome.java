package com.dravonia;

import android.app.AlertDialog;
import android.app.Service;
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

public class ActivityPESTLEToolHome extends AppCompatActivity implements InitiateSignalR,NetworkStateReceiver.NetworkStateReceiverListener, ChatSignalRService{



    private SCRUMPager adapter;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TextView mTitlePreviousPage;
    private ApiResultCallback mCallbackSendStudentHistory;
    private ImageView icon_chapters,mIconEmail;

    public static QATabSignalRService QATabSignalRService;
    public static ChatSignalRService chatSignalRService;
    private FrameLayout flChatNotification;
    private TextView tvUnreadMsgs;

    SharedPreferences mPref;

    private int newMessages = -1;

    private ServiceConnection mConnection;

    // Used to check if the service is bound
    private boolean mBound = false;

    // The service
    private SignalRService mService;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabLayout = findViewById(R.id.tabLayout);
        mTitlePreviousPage = (TextView)findViewById(R.id.title_previousPage);
        mIconEmail = (ImageView) findViewById(R.id.icon_home);
        mIconEmail.setImageResource(R.drawable.chat);
        chatSignalRService = this;
        flChatNotification = findViewById(R.id.flChatNotification);
        flChatNotification.setVisibility(View.VISIBLE);
        tvUnreadMsgs = findViewById(R.id.tvUnreadMsgs);

        icon_chapters = (ImageView) findViewById(R.id.icon_chapters);

        icon_chapters.setImageResource(R.drawable.logout);

        mPref = getSharedPreferences("Login",0);


        mTitlePreviousPage.setText("Back");


        tabLayout.addTab(tabLayout.newTab().setText("Q&A"));
        tabLayout.addTab(tabLayout.newTab().setText("CASE STUDY"));
        tabLayout.addTab(tabLayout.newTab().setText("TOOLS"));
        tabLayout.setTabTextColors(getResources().getColor(R.color.gray), getResources().getColor(R.color.blueprogress));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        viewPager = findViewById(R.id.pager);
        adapter = new SCRUMPager(getSupportFragmentManager(), tabLayout.getTabCount(),"PESTEL");
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(3);
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));


        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        mCallbackSendStudentHistory = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String jsonString, int responseCode) {
                if(responseCode == 200){
                    Toast.makeText(ActivityPESTLEToolHome.this,"Mail Sent.",Toast.LENGTH_LONG).show();
                }else{
                    Toast.makeText(ActivityPESTLEToolHome.this,"Request Failed.",Toast.LENGTH_LONG).show();
                }
            }
        };

        icon_chapters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                displayDialog(ActivityPESTLEToolHome.this);

            }
        });
        mIconEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(ActivityPESTLEToolHome.this,"Sending...",Toast.LENGTH_LONG).show();
                callSendStudentHistoryAPI();

            }
        });

        flChatNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityPESTLEToolHome.this, ActivityChat.class);
                newMessages = -1;
                tvUnreadMsgs.setVisibility(TextView.GONE);
                startActivity(intent);
            }
        });


        mTitlePreviousPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        startService();
    }
    public void callSendStudentHistoryAPI() {
        String url = getResources().getString(R.string.App_Server)+
                getResources().getString(R.string.SendStudentHistory_Url)+
                "custID=" +getSharedPreferences("Login", 0).getInt("UserId", 0) +
                "&classID=" + mPref.getString("ClassID", "");

        VolleyUtils.GET_METHOD(ActivityPESTLEToolHome.this, mCallbackSendStudentHistory, url);
    }
    @Override
    public void startService() {
        mConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName className, IBinder service) {

                SignalRService.LocalBinder binder = (SignalRService.LocalBinder) service;
                // Get the service from service connection
                mService = binder.getService();
                // Now connect to server.
                mService.join(QATabSignalRService,
                        mPref.getString("ClassID",""),
                        mPref.getString("CAType",""),
                        String.valueOf(mPref.getInt("UserId", 0)),
                        mPref.getString("GroupID",""));
                mBound = true;

            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

                mService = null;
            }

            @Override
            public void onBindingDied(ComponentName name) {

            }
        };

        bindToService();
    }
    @Override
    public void stopService() {

        unbindService(mConnection);
        stopService(new Intent(this,SignalRService.class));
        mBound = false;

    }

    private void bindToService() {

        Intent intent = new Intent(this,SignalRService.class);
        startService(intent);
        mBound = bindService(intent, mConnection, Service.BIND_AUTO_CREATE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        //This method informs the OS which menu you'd like to use
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int menuItemThatWasSelected = item.getItemId();

        switch (menuItemThatWasSelected){

            case R.id.email_history:
                Toast.makeText(ActivityPESTLEToolHome.this,"Sending Email",Toast.LENGTH_LONG).show();
                return true;

            case R.id.leave_webinar:
                Toast.makeText(ActivityPESTLEToolHome.this,"Leave Webinar",Toast.LENGTH_LONG).show();
                return true;
        }



        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        newMessages = 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBound) {
            unbindService(mConnection);
            mBound = false;
        }
        if (chatSignalRService == this) {
            chatSignalRService = null;
        }
        PESTLEToolsTabFragment.pojoShowUserDataList = null;
    }

    @Override
    public void onBackPressed() {
        displayDialog(ActivityPESTLEToolHome.this);
    }

    @Override
    public void addBroadcastToPage(JsonElement[] arguments) {
        if(newMessages >= 0 && newMessages<9) {
            newMessages++;
            tvUnreadMsgs.setVisibility(TextView.VISIBLE);
            tvUnreadMsgs.setText(String.valueOf(newMessages));
        }else {
            newMessages = 9;
            tvUnreadMsgs.setVisibility(TextView.VISIBLE);
            tvUnreadMsgs.setText("9+");
        }
    }

    @Override
    public void updateGroupMembers(JsonElement[] arguments) {

    }

    @Override
    public void addNewMessageToPage(JsonElement[] arguments) {


        if(newMessages >= 0 && newMessages<9) {
            newMessages++;
            tvUnreadMsgs.setVisibility(TextView.VISIBLE);
            tvUnreadMsgs.setText(String.valueOf(newMessages));
        }else {
            newMessages = 9;
            tvUnreadMsgs.setVisibility(TextView.VISIBLE);
            tvUnreadMsgs.setText("9+");
        }

    }

    @Override
    public void networkAvailable() {

    }

    @Override
    public void networkUnavailable() {

    }
    public void displayDialog(final Context context){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle(context.getResources().getString(R.string.dailog_alert));
        alertDialogBuilder.setMessage(context.getResources().getString(R.string.alert_webinar_logout));
        alertDialogBuilder.setPositiveButton(context.getResources().getString(R.string.alert_button_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dailogInterface, int which) {
                dailogInterface.dismiss();
                finish();
            }
        });
        alertDialogBuilder.setNegativeButton(context.getResources().getString(R.string.alert_button_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dailogInterface, int which) {
                dailogInterface.dismiss();
            }
        });
        alertDialogBuilder.create();
        alertDialogBuilder.show();
    }
}
