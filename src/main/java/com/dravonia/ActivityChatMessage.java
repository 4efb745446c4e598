/*
 * Shows one chat group's conversation, fetched from the server for the GroupId passed in the
 * launching intent, and lets the user post new messages to it. GetChatConversations sends the
 * request, and mCallbackGetChatConversations rebuilds the whole message list from each 200
 * response. A Handler loop repeats the fetch every 15 seconds until onDestroy. Sending posts
 * custId, groupId and message through LongRunningOperationPost; its reply goes to
 * mCallbackSubmitTicket, which appends the sent text to mListMessages, reading it from
 * mNameValuePairs. The list, adapter and pairs fields are shared between these callbacks, and each
 * callback replaces the adapter rather than editing it in place.
 */
package com.dravonia;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.DataSetObserver;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.util.ApiResultCallback;
import com.util.LocaleHelper;
import com.util.Msg;
import com.util.PojoGetChatConversations;
import com.util.VolleyUtils;
import com.util.messageListAdapter;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Implements OnClickListener only for the header title, which acts as a back button; the send
 * button has its own listener.
 */
public class ActivityChatMessage extends Activity implements View.OnClickListener {
    private SharedPreferences mPref;
    private ApiResultCallback mCallbackGetChatConversations;
    private ApiResultCallback mCallbackSubmitTicket;
    private LongRunningOperationPost mLongTaskPartnersSubmitTicket;
    private Handler mHandler;
    private Runnable mRefresh;
    private View mLayoutProgress;
    private EditText mEditReplyText;
    private TextView mTxtSend;
    private ArrayList<Msg> mListMessages;
    private ListView mListViewMsg;

    private messageListAdapter mAdapter;
    /**
     * Pairs of the latest send; the submit callback reads the message text from index 2, so the
     * add order custId, groupId, message matters.
     */
    private List<NameValuePair> mNameValuePairs;
    private int mUserType;
    /**
     * Raw rows of the last conversation response; mListMessages holds the Msg objects built from
     * them.
     */
    private ArrayList<PojoGetChatConversations> mListGetChatConversations;
    private String mAnsAttachment;
    private TextView mTextTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat__message);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Mode 0 is MODE_PRIVATE; these Login preferences supply UserId, FirstName and LastName,
        // with 0 or an empty string when a key is missing.
        mPref = getSharedPreferences("Login", 0);
        mEditReplyText = (EditText) findViewById(R.id.edtxt_Replytext);
        mTxtSend = (TextView) findViewById(R.id.txt_Send);
        mLayoutProgress = findViewById(R.id.layout_progressinfo);
        mListViewMsg = (ListView) findViewById(R.id.listMsg);


        mTextTitle = (TextView) findViewById(R.id.header_texttitle);
        mTextTitle.setText(getResources().getString(R.string.title_message));
        mTextTitle.setOnClickListener(this);

        mCallbackGetChatConversations = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String response, int status) {

                // Other statuses leave the current list and views untouched.
                if (status == 200) {
                    mListGetChatConversations = new ArrayList<>();
                    Gson gSon = new Gson();
                    Type typeClassList = new TypeToken<ArrayList<PojoGetChatConversations>>() {
                    }.getType();
                    mListGetChatConversations = gSon.fromJson(response, typeClassList);

                    mListMessages = new ArrayList<>();

                    // Only the first entry's message is checked. A null there skips every row, and
                    // an empty array adds no rows.
                    if (!mListGetChatConversations.isEmpty() && mListGetChatConversations.get(0).getMessage() != null) {

                        for (int i = 0; i < mListGetChatConversations.size(); i++) {

                            // A sender whose custId equals the stored UserId gets the flag false,
                            // anyone else true; with no stored UserId the comparison is against 0.
                            mUserType = mListGetChatConversations.get(i).getCustId();

                            if (mUserType == mPref.getInt("UserId", 0)) {
                                mListMessages.add(new Msg(mListGetChatConversations.get(i).getMessage(), "", false, split(mListGetChatConversations.get(i).getConversationDate()), mListGetChatConversations.get(i).getFirstName() + " " + mListGetChatConversations.get(i).getLastName()));
                            } else {
                                mListMessages.add(new Msg(mListGetChatConversations.get(i).getMessage(), "", true, split(mListGetChatConversations.get(i).getConversationDate()), mListGetChatConversations.get(i).getFirstName() + " " + mListGetChatConversations.get(i).getLastName()));

                            }
                        }
                    }

                    // A fresh adapter per response; the observer below scrolls to the last row
                    // whenever the adapter reports a change, and notifyDataSetChanged at the end
                    // fires it once, so the newest message is in view after each load.
                    mAdapter = new messageListAdapter(ActivityChatMessage.this, mListMessages);
                    mListViewMsg.setAdapter(mAdapter);
                    mAdapter.registerDataSetObserver(new DataSetObserver() {
                        @Override
                        public void onChanged() {
                            super.onChanged();
                            mListViewMsg.setSelection(mAdapter.getCount() - 1);
                        }
                    });

                    // Reverses the offline state the refresh loop sets, so a successful load shows
                    // the list again.
                    mLayoutProgress.setVisibility(View.GONE);
                    mListViewMsg.setVisibility(View.VISIBLE);

                    mAdapter.notifyDataSetChanged();
                }

            }
        };

        mTxtSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Whitespace-only input is rejected, but the text that is sent keeps its original
                // spacing.
                if (!mEditReplyText.getText().toString().trim().equals("")) {

                    mNameValuePairs = new ArrayList<NameValuePair>(2);
                    mNameValuePairs.add(new BasicNameValuePair("custId", "" + mPref.getInt("UserId", 0)));
                    mNameValuePairs.add(new BasicNameValuePair("groupId", "" + getIntent().getIntExtra("GroupId", 0)));
                    mNameValuePairs.add(new BasicNameValuePair("message", "" + mEditReplyText.getText().toString()));
                    // Captured so the reply handler can point mNameValuePairs back at this
                    // request's pairs, even if another send has replaced the field in the
                    // meantime.
                    final List<NameValuePair> pairs = mNameValuePairs;

                    // Cleared before the request finishes; from here the text survives only in
                    // pairs.
                    mEditReplyText.setText("");

                    mLongTaskPartnersSubmitTicket = new LongRunningOperationPost(ActivityChatMessage.this, new ApiResultCallback() {
                        @Override
                        public void getResult_Callback(String response, int status) {
                            // Restores the shared field before delegating, because
                            // mCallbackSubmitTicket reads the message from mNameValuePairs rather
                            // than from its arguments.
                            mNameValuePairs = pairs;
                            mCallbackSubmitTicket.getResult_Callback(response, status);
                        }
                    },
                            getResources().getString(R.string.App_Server) + getResources().getString(R.string.SaveChatConversation_Url), pairs);
                    mLongTaskPartnersSubmitTicket.execute();
                } else {
                    showToast("Please enter text");
                }
            }
        });

        // Appends the user's own message locally with today's date instead of waiting for the next
        // fetch. The date pattern matches split's output, so local and fetched rows show dates the
        // same way.
        mCallbackSubmitTicket = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String response, int status) {

                try {
                    DateFormat df = new SimpleDateFormat("dd MMM yyyy");
                    Calendar calobj = Calendar.getInstance();

                    // Both branches add the same row and rebuild the adapter; the empty branch
                    // also starts a new list object.
                    if (mListMessages.isEmpty()) {
                        mListMessages = new ArrayList<>();
                        mListMessages.add(new Msg(mNameValuePairs.get(2).getValue(), mAnsAttachment, false, df.format(calobj.getTime()), mPref.getString("FirstName", "") + " " + mPref.getString("LastName", "")));
                        mAdapter = new messageListAdapter(ActivityChatMessage.this, mListMessages);
                        mListViewMsg.setAdapter(mAdapter);

                    } else {
                        mListMessages.add(new Msg(mNameValuePairs.get(2).getValue(), mAnsAttachment, false, df.format(calobj.getTime()), mPref.getString("FirstName", "") + " " +  mPref.getString("LastName", "")));
                        mAdapter = new messageListAdapter(ActivityChatMessage.this, mListMessages);
                        mListViewMsg.setAdapter(mAdapter);
                    }
                    // Scrolls to the new last row; an exception from any step in the try is
                    // printed and the rest of the steps are skipped.
                    mListViewMsg.setSelection(mAdapter.getCount() - 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };

        // Initial load; the refresh loop below starts another request as soon as it first runs.
        GetChatConversations();

        // Reload the conversation every 15 seconds
        mHandler = new Handler();
        // Each run marks the view as loading when offline, requests the conversation anyway, and
        // reposts itself 15 seconds later, so the cycle continues until onDestroy removes it.
        mRefresh = new Runnable() {
            public void run() {

                if (!isNetworkAvailable()) {
                    mLayoutProgress.setVisibility(View.VISIBLE);
                    mListViewMsg.setVisibility(View.GONE);
                }
                GetChatConversations();

                mHandler.postDelayed(mRefresh, 15 * 1000);
            }
        };

        // post runs the first cycle on the main thread without delay.
        mHandler.post(mRefresh);
    }


    /**
     * The base context is swapped for the one LocaleHelper.onAttach returns before super stores
     * it, so resources loaded later resolve through that context.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        Context contextWrapper = LocaleHelper.onAttach(newBase);
        super.attachBaseContext(contextWrapper);
    }

    /**
     * The group comes from the launching intent's GroupId extra, 0 if absent, appended as a query
     * parameter to the configured server and path strings; the result arrives through
     * mCallbackGetChatConversations.
     */
    private void GetChatConversations() {
        VolleyUtils volleyUtils = new VolleyUtils(ActivityChatMessage.this);
        volleyUtils.GET_METHOD(ActivityChatMessage.this, mCallbackGetChatConversations,
                getResources().getString(R.string.App_Server) + getResources().getString(R.string.GetChatConversations_Url) +
                        "groupId=" + getIntent().getIntExtra("GroupId", 0));
    }

    /**
     * Turns a server timestamp of the form year-month-dayTtime into day, month name and year.
     * Splitting on dashes gives the year, the two-digit month, and a day part from which the T and
     * the time are cut, so month 05 becomes May and the parts are rejoined as day May year. A
     * string with fewer than two dashes throws ArrayIndexOutOfBoundsException.
     */
    private String  split(String d){
        String str[] = d.split("-");
        String Year = str[0];
        String month = str[1];
        String[] date = str[2].split("T");
        String CreateDate = date[0];
        return CreateDate + " " + getMonth(month) + " " + Year;
    }
    /**
     * Maps a two-digit month to its English short name; any other string, such as 5 without a
     * leading zero, is returned unchanged.
     */
    private String getMonth(String str) {

        switch (str) {
            case "01":
                str = "Jan";
                break;
            case "02":
                str = "Feb";
                break;
            case "03":
                str = "Mar";
                break;
            case "04":
                str = "Apr";
                break;
            case "05":
                str = "May";
                break;
            case "06":
                str = "Jun";
                break;
            case "07":
                str = "Jul";
                break;
            case "08":
                str = "Aug";
                break;
            case "09":
                str = "Sep";
                break;
            case "10":
                str = "Oct";
                break;
            case "11":
                str = "Nov";
                break;
            case "12":
                str = "Dec";
                break;
        }
        return  str;
    }
    /**
     * Only the header title reaches here; tapping it behaves like the back key.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_texttitle:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Long toast centred on screen rather than at the default position.
     */
    private void showToast(String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * True only when an active network exists and reports itself connected; a missing active
     * network counts as offline.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        boolean isAvailable = false;
        if (networkInfo != null && networkInfo.isConnected()) {
            isAvailable = true;
        }
        return isAvailable;
    }

    /**
     * The slide animation is set before super finishes the activity, so it applies to this exit.
     */
    @Override
    public void onBackPressed() {
        // Finish this activity
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        super.onBackPressed();
    }

    /**
     * Removing the pending refresh stops the loop; without it the Handler would keep fetching for
     * a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        mHandler.removeCallbacks(mRefresh);
        super.onDestroy();
    }
}
