/*
 * Runs the chat screen for one class group. It loads the member list and the chat history over
 * HTTP through VolleyUtils, sends new messages through a bound SignalRService, and takes pushed
 * messages through the ChatSignalRService callbacks, which append to the same list the adapter
 * shows. A NetworkStateReceiver flips a flag that gates sending. Class, group, user and time-zone
 * values are read from the "Login" preferences for both the request URLs and the sends. onCreate
 * registers the receiver, binds the service and fires both requests, and onDestroy unbinds,
 * unregisters and clears the static reference.
 */
package com.dravonia;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.util.ApiResultCallback;
import com.util.ChatMessage;
import com.util.ChatSignalRService;
import com.util.LocaleHelper;
import com.util.PojoAddNewMessageToPage;
import com.util.PojoChatResponseList;
import com.util.PojoWebinarGroupMembers;
import com.util.SignalRService;
import com.util.VolleyUtils;
import com.util.WebinarChatMessageAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ActivityChat extends AppCompatActivity implements ChatSignalRService, NetworkStateReceiver.NetworkStateReceiverListener{

    private TextView mTitlePreviousPage;
    private ImageView mIconHome, mIconChapters;
    private ListView mListViewMsg;
    private WebinarChatMessageAdapter mAdapter;
    private ArrayList<ChatMessage> mListMessages;
    private EditText edtxt_Replytext;
    private TextView txt_Send;
    private RelativeLayout rlSend;
    private TextView tvMembers, tvListOfMembers, tvMoreMembers, tvNoMessages;
    private RadioGroup radioGroupAsTab;
    private TextView title_previousPage;
    private TextView txt_groupName;
    private ApiResultCallback callback, callback_getMembersByClassId;
    VolleyUtils volleyUtils;
    /**
     * Shared backing list for the adapter. The history callback replaces it, and the push handlers
     * append to whichever list is current.
     */
    private List<PojoAddNewMessageToPage> addNewMessageToPageList = new ArrayList<>();
    private List<PojoWebinarGroupMembers> webinarGroupMembersList;
    /**
     * Signalr service
     */
    private static final String TAG = "ActivityChat";
    private SignalRService mService;
    /**
     * Set true right after bindService is called, without checking its result, so onDestroy
     * unbinds exactly once.
     */
    private boolean mBound;
    private ServiceConnection mConnection;
    private SharedPreferences mPref;
    private String shortMembersText;
    private String fullMembersText = "";
    ListView listMsg;
    /**
     * Points at this activity from onCreate until onDestroy, and is null otherwise.
     */
    public static ChatSignalRService chatSignalRService;
    private NetworkStateReceiver networkStateReceiver;
    /**
     * Stays false, its default, until the network receiver reports the network as available.
     */
    private boolean networkStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        mTitlePreviousPage = findViewById(R.id.title_previousPage);
        mIconHome = findViewById(R.id.icon_home);
        mIconChapters = findViewById(R.id.icon_chapters);
        mListViewMsg = findViewById(R.id.listMsg);

        mListMessages = new ArrayList<>();

        edtxt_Replytext = findViewById(R.id.edtxt_Replytext);
        txt_Send = findViewById(R.id.txt_Send);
        rlSend = findViewById(R.id.rlSend);
        tvMembers = findViewById(R.id.tvMembers);
        tvListOfMembers = findViewById(R.id.tvListOfMembers);
        tvMoreMembers = findViewById(R.id.tvMoreMembers);
        radioGroupAsTab = findViewById(R.id.radioGroupAsTab);
        title_previousPage = findViewById(R.id.title_previousPage);
        tvNoMessages = findViewById(R.id.tvNoMessages);
        txt_groupName = findViewById(R.id.txt_groupName);
        listMsg = findViewById(R.id.listMsg);

        mPref = getSharedPreferences("Login", Context.MODE_PRIVATE);

        // Published before the service is bound, so the static field already holds this activity
        // when the binding starts.
        chatSignalRService = this;

        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        this.registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        mTitlePreviousPage.setText(getString(R.string.text_back_to_webinar));

        mIconHome.setVisibility(View.GONE);
        mIconChapters.setVisibility(View.GONE);

        volleyUtils = new VolleyUtils(ActivityChat.this);

        callback = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String result, int statusCode) {
                Log.d(TAG, "getResult_Callback: ");
                if (statusCode == 200) {

                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<PojoAddNewMessageToPage>>() {
                    }.getType();
                    // Replaces the list, so any message already appended by a push handler before
                    // this response arrives is no longer shown.
                    addNewMessageToPageList = gson.fromJson(result, type);

                    // With a non-empty history, a new adapter wraps the freshly parsed list.
                    // Otherwise the empty-state text is shown instead of the list.
                    if (addNewMessageToPageList != null && addNewMessageToPageList.size() > 0) {
                        tvNoMessages.setVisibility(View.GONE);
                        listMsg.setVisibility(View.VISIBLE);
                        mAdapter = new WebinarChatMessageAdapter(ActivityChat.this, addNewMessageToPageList);
                        mListViewMsg.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        listMsg.setVisibility(View.GONE);
                        tvNoMessages.setVisibility(View.VISIBLE);
                    }
                }
            }
        };

        callback_getMembersByClassId = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String result, int statusCode) {
                Log.d(TAG, "getResult_Callback: ");
                if (statusCode == 200) {

                    // A literal empty JSON array leaves the previous member text and group name
                    // untouched.
                    if (!result.equals("[]")) {

                        Gson gson = new Gson();
                        Type type = new TypeToken<ArrayList<PojoWebinarGroupMembers>>() {
                        }.getType();
                        webinarGroupMembersList = gson.fromJson(result, type);
                        // Reset before rebuilding, so a refresh from updateGroupMembers does not
                        // append to the old names.
                        fullMembersText = "";
                        for (PojoWebinarGroupMembers object : webinarGroupMembersList) {
                            // Rewritten for every member, so the group number shown comes from the
                            // last member in the response.
                            txt_groupName.setText("" + getString(R.string.text_discussiongroup) + object.getGroupID());
                            fullMembersText += object.getMemberName() + ", ";
                        }
                        // Drops the trailing ", ". For "A, B, " (length 6), trim gives "A, B," and
                        // substring(0, 4) gives "A, B". The end index uses the untrimmed length,
                        // so exactly two characters come off the end.
                        tvListOfMembers.setText(fullMembersText.trim().substring(0, fullMembersText.length() - 2));
                    }
                }
            }
        };

        tvMoreMembers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The toggle state is the button's own text: showing "more" means collapsed, so
                // the list expands to at most 10 lines and the label becomes "less".
                if (tvMoreMembers.getText().equals(getString(R.string.text_more))) {
                    tvListOfMembers.setSingleLine(false);
                    tvListOfMembers.setEllipsize(null);
                    tvListOfMembers.setMaxLines(10);
                    tvMoreMembers.setText(getString(R.string.text_less));

                } else {
                    tvListOfMembers.setSingleLine(true);
                    tvListOfMembers.setEllipsize(TextUtils.TruncateAt.END);
                    tvListOfMembers.setMaxLines(1);
                    tvMoreMembers.setText(getString(R.string.text_more));
                }
            }
        });

        title_previousPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mConnection = new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName className,
                                           IBinder service) {
                // Bound to SignalRService, cast the IBinder and get the service instance
                SignalRService.LocalBinder binder = (SignalRService.LocalBinder) service;
                // mService stays null until this runs, and the send handler checks for that before
                // sending.
                mService = binder.getService();
            }

            @Override
            public void onServiceDisconnected(ComponentName arg0) {
            }

            @Override
            public void onBindingDied(ComponentName name) {
            }


        };
        Intent intent = new Intent();
        intent.setClass(ActivityChat.this, SignalRService.class);
        this.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        mBound = true;

        rlSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (networkStatus) {
                    String msgTxt = edtxt_Replytext.getText().toString().trim();

                    String chatDestination = "";
                    // If neither tab is checked, chatDestination stays "" and is sent as is.
                    switch (radioGroupAsTab.getCheckedRadioButtonId()) {
                        case R.id.rbGroup:
                            chatDestination = "group";
                            break;
                        case R.id.rbSupport:
                            chatDestination = "admin";
                            break;

                    }

                    // Blank or whitespace-only input is skipped and left in the field. The field
                    // is cleared only after a call to sendChatMessage.
                    if (mConnection != null && mService != null && !"".equals(msgTxt)) {
                        // ClassID and GroupID are stored as strings and parsed to int here, while
                        // UserId is stored as an int.
                        mService.sendChatMessage(mPref.getString("FirstName", null), mPref.getString("UserName", null), msgTxt,
                                Integer.valueOf(mPref.getString("ClassID", "")), Integer.valueOf(mPref.getString("GroupID", "")),
                                mPref.getInt("UserId", 0), chatDestination, mPref.getString("TimeZone", ""));
                        edtxt_Replytext.setText("");
                    }
                } else {
                    Toast.makeText(ActivityChat.this, "Please check your network connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Members are requested before chats, but the two responses are handled independently, in
        // whatever order they arrive.
        callGetMembersByClassIdAPI();
        callGetClassChatsByGroupIdAPI();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The context returned by LocaleHelper.onAttach becomes the base context, so the strings
        // and resources read later come through it.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    public void callGetClassChatsByGroupIdAPI() {
        // The URL is built by plain concatenation of the server and endpoint strings and query
        // values from preferences. Missing values default to "" or 0.
        VolleyUtils.GET_METHOD(ActivityChat.this, callback, getResources().getString(R.string.App_Server)
                + getResources().getString(R.string.getClassChatsByGroupId) + "classID=" + mPref.getString("ClassID", "") + "&senderId=" + mPref.getInt("UserId", 0)
                + "&groupId=" + mPref.getString("GroupID", "") +"&timeZone="+ mPref.getString("TimeZone", "") );
    }

    public void callGetMembersByClassIdAPI() {
        // This request is also re-issued by updateGroupMembers, and each response rebuilds the
        // member text from scratch.
        VolleyUtils.GET_METHOD(ActivityChat.this, callback_getMembersByClassId, getResources().getString(R.string.App_Server)
                + getResources().getString(R.string.getMembersByClassId) + "CustId=" + mPref.getInt("UserId", 0) + "&ClassId=" + mPref.getString("ClassID", ""));
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded by mBound so the connection is not unbound twice.
        if (mBound) {
            unbindService(mConnection);
            mBound = false;
        }
        unregisterReceiver(networkStateReceiver);
        // Cleared so the static field does not keep a reference to the destroyed activity.
        chatSignalRService = null;
    }

    @Override
    public void networkAvailable() {
        Log.d(TAG, "networkAvailable: ");
        networkStatus = true;

    }

    @Override
    public void networkUnavailable() {
        Log.d(TAG, "networkUnavailable: ");
        networkStatus = false;
    }

    @Override
    public void addNewMessageToPage(JsonElement[] args) {
        Log.d(TAG, "addNewMessageToPage: ");
        PojoAddNewMessageToPage pojoAddNewMessageToPage;
        if (args[3].isJsonNull() && args[4].isJsonNull()) {
            pojoAddNewMessageToPage = new PojoAddNewMessageToPage(args[0].getAsString(), args[1].getAsString(),
                    args[2].getAsString(), null);
            addNewMessageToPageList.add(pojoAddNewMessageToPage);
        } else {
            List<PojoChatResponseList> chatResponseArrayList = new ArrayList<>();
            // Builds the reply whenever either field is non-null, and calls getAsString on both of
            // them.
            PojoChatResponseList pojoChatResponseList = new PojoChatResponseList(args[3].getAsString(),
                    "DravoNia Support", args[4].getAsString());
            chatResponseArrayList.add(pojoChatResponseList);

            pojoAddNewMessageToPage = new PojoAddNewMessageToPage(args[0].getAsString(), args[1].getAsString(),
                    args[2].getAsString(), chatResponseArrayList);
            addNewMessageToPageList.add(pojoAddNewMessageToPage);
        }

        // Created lazily when no history adapter exists yet, for example when the history came
        // back empty or has not arrived. This also switches the view from the empty-state text to
        // the list.
        if (mAdapter == null) {
            mAdapter = new WebinarChatMessageAdapter(ActivityChat.this, addNewMessageToPageList);
            mListViewMsg.setAdapter(mAdapter);
            tvNoMessages.setVisibility(View.GONE);
            listMsg.setVisibility(View.VISIBLE);
        }

        // Runs on every message, whether the adapter was just created or already existed, so the
        // new item shows.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void addBroadcastToPage(JsonElement[] args) {
        Log.d(TAG, "addBroadcastToPage: ");
        PojoAddNewMessageToPage pojoAddNewMessageToPage;
        // Broadcasts that carry any reply field are ignored. Only plain broadcasts, with both
        // args[3] and args[4] null, are appended.
        if (!args[3].isJsonNull() || !args[4].isJsonNull()) {

        } else {
            pojoAddNewMessageToPage = new PojoAddNewMessageToPage(args[0].getAsString(), args[1].getAsString(),
                    args[2].getAsString(), null);
            addNewMessageToPageList.add(pojoAddNewMessageToPage);


            // Same lazy adapter setup as addNewMessageToPage, so a broadcast arriving first also
            // replaces the empty state.
            if (mAdapter == null) {
                mAdapter = new WebinarChatMessageAdapter(ActivityChat.this, addNewMessageToPageList);
                mListViewMsg.setAdapter(mAdapter);
                tvNoMessages.setVisibility(View.GONE);
                listMsg.setVisibility(View.VISIBLE);
            }

            mAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public void updateGroupMembers(JsonElement[] args) {
        Log.d(TAG, "updateGroupMembers: ");
        // The pushed args are not read. The full member list is fetched again instead.
        callGetMembersByClassIdAPI();
    }
}
