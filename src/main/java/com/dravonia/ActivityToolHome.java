package com.dravonia;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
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
import com.util.LocaleHelper;
import com.util.QATabSignalRService;
import com.util.SCRUMPager;
import com.util.SignalRService;
import com.util.VolleyUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ActivityToolHome extends AppCompatActivity implements InitiateSignalR, NetworkStateReceiver.NetworkStateReceiverListener, ChatSignalRService {
    public static QATabSignalRService QATabSignalRService;
    public static com.util.ChatSignalRService chatSignalRService;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private SCRUMPager adapter;
    private FrameLayout flChatNotification;
    private TextView tvUnreadMsgs;
    private TextView mTitlePreviousPage;
    private ImageView mIconEmail;
    private ImageView icon_chapters;
    SharedPreferences mPref;
    private boolean mBound = false;
    private SignalRService mService;
    private ServiceConnection mConnection;
    private int newMessages = -1;
    private LongRunningOperationPost2 mLongPost;
    private ApiResultCallback mCallbackSendStudentHistory, mWebinarLogout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        tabLayout = findViewById(R.id.tabLayout);
        mTitlePreviousPage = findViewById(R.id.title_previousPage);
        mIconEmail = findViewById(R.id.icon_home);
        mIconEmail.setImageResource(R.drawable.chat);
        chatSignalRService = ActivityToolHome.this;


        flChatNotification = findViewById(R.id.flChatNotification);
        flChatNotification.setVisibility(View.VISIBLE);
        tvUnreadMsgs = findViewById(R.id.tvUnreadMsgs);

        icon_chapters = findViewById(R.id.icon_chapters);
        icon_chapters.setImageResource(R.drawable.logout);

        mPref = getSharedPreferences("Login", Context.MODE_PRIVATE);

        mTitlePreviousPage.setText("Back");

        tabLayout.addTab(tabLayout.newTab().setText("WEBINAR"));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.text_title_qa_tab)));
        tabLayout.addTab(tabLayout.newTab().setText("CASE STUDY"));

        tabLayout.setTabTextColors(getResources().getColor(R.color.gray), getResources().getColor(R.color.blueprogress));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        viewPager = findViewById(R.id.pager);
        adapter = new SCRUMPager(getSupportFragmentManager(), tabLayout.getTabCount(), "Tools");
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(3);
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the webinar tab may rotate; the other tabs stay in portrait
                if (position == 0) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                } else
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mCallbackSendStudentHistory = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String result, int resStatus) {
                if (resStatus == 200) {
                    Toast.makeText(ActivityToolHome.this, "Mail Sent.", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(ActivityToolHome.this, "Request Failed.", Toast.LENGTH_LONG).show();
                }
            }
        };
        mWebinarLogout = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String result, int resStatus) {
                if (resStatus == 200) {
                    LocaleHelper.setLocale(ActivityToolHome.this, mPref.getString("PreferredLanguage", "en"));
                    finish();
                } else {
                    AlertDialog.Builder alert = new AlertDialog.Builder(ActivityToolHome.this);
                    alert.setTitle(ActivityToolHome.this.getResources().getString(R.string.dailog_alert));
                    alert.setMessage(ActivityToolHome.this.getString(R.string.alert_webinar_logout_failed));
                    alert.setPositiveButton(ActivityToolHome.this.getResources().getString(R.string.alert_tryagain), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            CallWebinarLogout();
                        }
                    });
                    alert.setNegativeButton(ActivityToolHome.this.getResources().getString(R.string.alert_button_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    alert.create();
                    alert.show();
                }
            }
        };
        icon_chapters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayDialog(ActivityToolHome.this);
            }
        });
        mIconEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(ActivityToolHome.this, "Sending...", Toast.LENGTH_LONG).show();
                callSendStudentHistoryAPI();
            }
        });
        flChatNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityToolHome.this, ActivityChat.class);
                ActivityToolHome.this.newMessages = -1;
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
        // Start SignalR services
        startService();
    }

    public void callSendStudentHistoryAPI() {
        VolleyUtils.GET_METHOD(ActivityToolHome.this, mCallbackSendStudentHistory, getResources().getString(R.string.App_Server) + getResources().getString(R.string.SendStudentHistory_Url) +
                "custID=" + getSharedPreferences("Login", MODE_PRIVATE).getInt("UserId", 0) +
                "&classID=" + mPref.getString("ClassID", ""));

    }

    @Override
    public void startService() {
        mConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName className, IBinder service) {
                // Bound to SignalRService: cast the IBinder, get the service instance and join the class
                SignalRService.LocalBinder binder = (SignalRService.LocalBinder) service;
                mService = binder.getService();
                mService.join(QATabSignalRService, mPref.getString("ClassID", ""), mPref.getString("CAType", ""), String.valueOf(mPref.getInt("UserId", 0)), mPref.getString("GroupID", ""));
                mBound = true;
            }

            @Override
            public void onServiceDisconnected(ComponentName arg0) {
                mService = null;
            }

            @Override
            public void onBindingDied(ComponentName componentName) {
            }
        };
        // Bind to SignalRService
        bindToService();
    }

    @Override
    public void stopService() {
        unbindService(mConnection);
        stopService(new Intent(ActivityToolHome.this, SignalRService.class));
        mBound = false;
    }

    private void bindToService() {
        Intent intent = new Intent(this, SignalRService.class);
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
        // Handle action bar item clicks here.
        int id = item.getItemId();

        if (id == R.id.email_history) {
            Toast.makeText(ActivityToolHome.this, "Sending Email", Toast.LENGTH_LONG).show();
            return true;
        } else if (id == R.id.leave_webinar) {
            Toast.makeText(ActivityToolHome.this, "Leave Webinar", Toast.LENGTH_LONG).show();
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
    public void networkAvailable() {
    }

    @Override
    public void networkUnavailable() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBound) {
            unbindService(mConnection);
            mBound = false;
        }
        PPAToolsTabFragment.pojoShowUserDataList = null;
        if (chatSignalRService == this) {
            chatSignalRService = null;
        }
    }

    @Override
    public void onBackPressed() {
        displayDialog(this);
    }

    @Override
    public void addNewMessageToPage(final JsonElement[] option) {
        if (newMessages >= 0 && newMessages < 9) {
            this.newMessages = this.newMessages + 1;
            tvUnreadMsgs.setVisibility(View.VISIBLE);
            tvUnreadMsgs.setText(String.valueOf(newMessages));
        } else {
            this.newMessages = 9;
            tvUnreadMsgs.setVisibility(View.VISIBLE);
            tvUnreadMsgs.setText("9+");
        }

    }

    @Override
    public void updateGroupMembers(JsonElement[] mGroupParticipants) {

    }

    @Override
    public void addBroadcastToPage(JsonElement[] objMessages) {
        if (newMessages >= 0 && newMessages < 9) {
            this.newMessages = this.newMessages + 1;
            tvUnreadMsgs.setVisibility(View.VISIBLE);
            tvUnreadMsgs.setText(String.valueOf(newMessages));
        } else {
            this.newMessages = 9;
            tvUnreadMsgs.setVisibility(View.VISIBLE);
            tvUnreadMsgs.setText("9+");
        }


    }

    public void displayDialog(Context ctx) {
        AlertDialog.Builder alert = new AlertDialog.Builder(ctx);

        alert.setTitle(ctx.getResources().getString(R.string.dailog_alert));

        alert.setMessage(ctx.getResources().getString(R.string.alert_webinar_logout));

        alert.setPositiveButton(ctx.getResources().getString(R.string.alert_button_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                CallWebinarLogout();
            }
        });
        alert.setNegativeButton(ctx.getResources().getString(R.string.alert_button_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alert.create();
        alert.show();
    }


    private void CallWebinarLogout() {
        List<NameValuePair> mPairs = new ArrayList<NameValuePair>(2);
        mPairs.add(new BasicNameValuePair("CustId", String.valueOf(mPref.getInt("UserId", 0))));
        mPairs.add(new BasicNameValuePair("ClassID", mPref.getString("ClassID", "")));
        mLongPost = new LongRunningOperationPost2(ActivityToolHome.this, mWebinarLogout, getResources().getString(R.string.App_Server) +
                getResources().getString(R.string.WebinarLogout_POST_URL), mPairs, false);
        mLongPost.execute();
    }
}
