/*
 * Builds the support centre home screen: three tiles (raise ticket, past tickets, communications),
 * a navigation drawer filled from the "list_ATP" intent extra, and a stack of notification cards.
 * onCreate wires the views, defines every API callback and then calls RetryAPI, which requests a
 * push token only if none is stored and always requests the ticket counts. A successful count
 * response updates the badges and chains the campaign request, whose callback filters the result
 * into mListNewNotification and calls showNotification to draw cards. Each left swipe posts one
 * card's CCId to the tracking endpoint and removes a card, with mNotificationCount shared between
 * showNotification and every swipe listener; when none remain, ShowNotificationDefault draws a
 * placeholder card.
 */
package com.dravonia;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.util.AdapterDrawerLayout;
import com.util.ApiResultCallback;
import com.util.LocaleHelper;
import com.util.OnSwipeTouchListener;
import com.util.PojoAtpList;
import com.util.PojoNotification;
import com.util.VolleyUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/*
* ActivitySupportCentreHomePage is class for home page of support center ,it contains all three users Raise Ticket ,past ticket,communication
* */
public class ActivitySupportCentreHomePage extends AppCompatActivity
        implements NetworkStateReceiver.NetworkStateReceiverListener {

    /**
     * The "Login" preferences, read for UserId, UserName and gcmtoken, and written with
     * TotalSupportCenterCount once the counts arrive.
     */
    private SharedPreferences mPref;
    private TextView mTxtNotificationCount, mTextPastTicketCount, mTextCommunicationsCount, mTxtTitle, mTxtNotification;
    /**
     * All callbacks are assigned in onCreate before RetryAPI runs; the counts callback reads the
     * campaign callback field only when a response arrives, by which time it has been set.
     */
    private ApiResultCallback mCallbackPartnersAddUserNotificationToken, mCallbackPartnersGetSupportCenterCount, mCallbackGetGcmToken, mCallbackPartnersTrackSwipeNotification, mCallbackPartnersGetCampaignsDetailsByUserIdAndTypeOfAccount;
    /**
     * mListNotification holds the whole parsed campaign response; mListNewNotification keeps only
     * the entries with CCReadCount 0 and CampaignSendingTypeId 3, in response order, and is the
     * list the cards and swipes index into.
     */
    private List<PojoNotification> mListNotification, mListNewNotification;
    private Toolbar mToolbar;
    private RelativeLayout mLayoutNotification, mLayoutRaiseTicket, mLayoutPastTickets,
            mLayoutCommunications, mRelativeLayout;
    /**
     * The two ticket counts stay 0 until the counts response arrives, so tapping a tile earlier
     * shows the "none available" toast; mNotificationCount is the number of cards still on screen.
     */
    private int mPastTicketCount, mCommunicationCount, mNotificationCount = 0;
    private NetworkStateReceiver networkStateReceiver;
    /**
     * Post tasks are created anew for each request; the fields only keep the latest one.
     */
    private LongRunningOperationPost mLongTaskPartnersAddUserNotificationToken, mLongTaskPartnersLogoutPartner;
    /**
     * Replaced with a new list before each post, so a list already handed to a running task is not
     * changed.
     */
    private List<NameValuePair> mNameValuePairs;
    private LongRunningTaskGcmToken mLongRunningTaskGcmToken;
    /**
     * Null until the receiver first reports, then the latest state from networkAvailable or
     * networkUnavailable.
     */
    private Boolean mCheckNetworkStatus;
    private DrawerLayout mDrawer;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private ActionBarDrawerToggle mDrawerToggle;
    private ArrayList<PojoAtpList> mListAtp;
    /**
     * Geometry of the first notification card, saved by showNotification so the placeholder card
     * can later be drawn at the same size and position.
     */
    private int mNotificationDefaultHeight, mNotificationDefaultHeightView;
    private int mNotificationDefaultLeft, mNotificationDefaultView;
    /**
     * Holds the CCId picked by a swipe; it is cleared right after each post, so it has one element
     * when index 0 is read.
     */
    private List<Integer> mListPostNotification;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homepage);
        mTextPastTicketCount = (TextView) findViewById(R.id.text_pastticketscount);
        mTextCommunicationsCount = (TextView) findViewById(R.id.text_communicationsCount);
        mTxtNotificationCount = (TextView) findViewById(R.id.txt_notificationCount);
        mLayoutNotification = (RelativeLayout) findViewById(R.id.layout_notification);
        mLayoutRaiseTicket = (RelativeLayout) findViewById(R.id.layout_raiseticket);
        mLayoutPastTickets = (RelativeLayout) findViewById(R.id.layout_pasttickets);
        mLayoutCommunications = (RelativeLayout) findViewById(R.id.layout_communications);
        // The capacity of 2 is only an initial size hint; the token post adds five pairs and the
        // list grows as needed.
        mNameValuePairs = new ArrayList<NameValuePair>(2);
        mPref = getSharedPreferences("Login", MODE_PRIVATE);
        mTxtTitle = (TextView) findViewById(R.id.txt_title);
        networkStateReceiver = new NetworkStateReceiver();
        networkStateReceiver.addListener(this);
        // The receiver is registered here and unregistered in onDestroy.
        this.registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        mTxtTitle.setVisibility(View.VISIBLE);
        mTxtTitle.setText(getResources().getString(R.string.title_support));

        /***  toolbar set start***/
        mToolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTxtNotification = mToolbar.findViewById(R.id.txt_notification);
        mTxtNotification.setVisibility(View.GONE);
        /***  toolbar set end***/

        /***  Recycler view & Drawer Layout start***/
        mRecyclerView = (RecyclerView) findViewById(R.id.RecyclerView);
        mDrawer = (DrawerLayout) findViewById(R.id.DrawerLayout);
        mRecyclerView.setHasFixedSize(true);
        mListAtp = new ArrayList<>();
        // The drawer list is taken as a Serializable extra and replaces the empty list made on the
        // line before.
        mListAtp = (ArrayList<PojoAtpList>) getIntent().getSerializableExtra("list_ATP");
        mAdapter = new AdapterDrawerLayout(ActivitySupportCentreHomePage.this, mListAtp);
        mRecyclerView.setAdapter(mAdapter);
        mLayoutManager = new LinearLayoutManager(ActivitySupportCentreHomePage.this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The toggle links the drawer to the toolbar's navigation button; syncState below sets the
        // indicator to match whether the drawer is open.
        mDrawerToggle = new ActionBarDrawerToggle(ActivitySupportCentreHomePage.this,mDrawer,mToolbar,R.string.openDrawer, R.string.closeDrawer){

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        };
        mDrawer.setDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
        /***  Recycler view & Drawer Layout end***/

        mListPostNotification = new ArrayList<>();

        /***  GetSupportCenterCountByUserIdAndTypeOfAccount API start***/
        mCallbackPartnersGetSupportCenterCount = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String result, int statuscode) {
                // Any status other than 200 is ignored, so the badges stay unset and the campaign
                // request is never sent.
                if (statuscode == 200) {
                    JSONObject jsonChildNode = null;
                    try {
                        jsonChildNode = new JSONObject(result);
                        SharedPreferences.Editor editor = mPref.edit();
                        // The stored total is the sum of both counts, e.g. 3 past tickets and 2
                        // communications store 5.
                        editor.putInt("TotalSupportCenterCount", jsonChildNode.getInt("PastTicketCount") + jsonChildNode.getInt("CommunicationCount"));
                        editor.apply();
                        mPastTicketCount = jsonChildNode.getInt("PastTicketCount");
                        mCommunicationCount = jsonChildNode.getInt("CommunicationCount");
                        mTextPastTicketCount.setText(String.valueOf(mPastTicketCount));
                        mTextPastTicketCount.setBackgroundResource(R.drawable.design_notificationcount);
                        mTextCommunicationsCount.setText(String.valueOf(mCommunicationCount));
                        mTextCommunicationsCount.setBackgroundResource(R.drawable.design_notificationcount);
                        // The campaign request is chained here, so it only runs after a successful
                        // counts response.
                        VolleyUtils volleyUtils = new VolleyUtils(ActivitySupportCentreHomePage.this);
                        volleyUtils.GET_METHOD(ActivitySupportCentreHomePage.this, mCallbackPartnersGetCampaignsDetailsByUserIdAndTypeOfAccount, getResources().getString(R.string.App_Server) + getResources().getString(R.string.GetCampaignsDetailsByUserIdAndTypeOfAccount_Url) + "userId=" + mPref.getInt("UserId", 0) + "&typeofaccount=3");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        /***  GetSupportCenterCountByUserIdAndTypeOfAccount API end***/

        /***  TrackSwipeNotification API start***/
        mCallbackPartnersTrackSwipeNotification = new ApiResultCallback() {
            // The tracking response is not examined; a failed post has no effect on the screen.
            @Override
            public void getResult_Callback(String result, int statuscode) {
            }
        };
        /***  TrackSwipeNotification API end***/

        /***  AddUserNotificationToken API start***/
        mCallbackPartnersAddUserNotificationToken = new ApiResultCallback() {
            // The token registration response is not examined.
            @Override
            public void getResult_Callback(String result, int statuscode) {
            }
        };
        /***  AddUserNotificationToken API end***/

        /***  GetGcmToken API start***/
        mCallbackGetGcmToken = new ApiResultCallback() {
            // Runs for any result and status; the device token sent below is read from
            // preferences, not from result.
            @Override
            public void getResult_Callback(String result, int statuscode) {
                // A new pair list is made here, as each swipe in showNotification makes its own,
                // so no post's pairs change while it is being sent.
                mNameValuePairs = new ArrayList<>(2);
                // CustId falls back to 0 when no UserId is stored.
                mNameValuePairs.add(new BasicNameValuePair("CustId", "" + mPref.getInt("UserId", 0)));
                mNameValuePairs.add(new BasicNameValuePair("EmailId", mPref.getString("UserName", "")));
                mNameValuePairs.add(new BasicNameValuePair("DeviceToken", mPref.getString("gcmtoken", "")));
                mNameValuePairs.add(new BasicNameValuePair("DeviceTypeId", "2"));
                mNameValuePairs.add(new BasicNameValuePair("TypeofAccount", "3"));
                // The post goes to App_Server joined with the AddUserNotificationToken path.
                mLongTaskPartnersAddUserNotificationToken = new LongRunningOperationPost(ActivitySupportCentreHomePage.this, mCallbackPartnersAddUserNotificationToken, getResources().getString(R.string.App_Server) + getResources().getString(R.string.AddUserNotificationToken_Url), mNameValuePairs);
                mLongTaskPartnersAddUserNotificationToken.execute();
            }
        };
        /***  GetGcmToken API end***/

        /***  GetCampaignsDetailsByUserIdAndTypeOfAccount API start***/
        mCallbackPartnersGetCampaignsDetailsByUserIdAndTypeOfAccount = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String result, int statuscode) {
                // Non-200 responses only show the server-down dialog; no cards are drawn.
                if (statuscode == 200) {
                    try {
                        mListNotification = new ArrayList<>();
                        mListNewNotification = new ArrayList<>();
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<PojoNotification>>() {
                        }.getType();
                        // Malformed JSON makes Gson throw, and the broad catch below absorbs it,
                        // leaving the notification area unchanged.
                        mListNotification = gson.fromJson(result, type);
                        for (int i = 0; i < mListNotification.size(); i++) {
                            // Example: entries with (CCReadCount, CampaignSendingTypeId) of (0,3),
                            // (1,3) and (0,2) keep only the first.
                            if (mListNotification.get(i).getCCReadCount() == 0 && mListNotification.get(i).getCampaignSendingTypeId() == 3) {
                                mListNewNotification.add(mListNotification.get(i));
                            }
                        }
                        // Also runs when nothing passes the filter; showNotification then draws
                        // the placeholder card.
                        showNotification();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ActivitySupportCentreHomePage.this);
                    builder.setMessage(getResources().getString(R.string.ServerDown));
                    builder.setPositiveButton(getResources().getString(R.string.alert_button_ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.show();
                }
            }
        };
        /***  GetCampaignsDetailsByUserIdAndTypeOfAccount API end***/

        RetryAPI();

        // Raise ticket is always allowed, whatever the counts.
        mLayoutRaiseTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivitySupportCentreHomePage.this, ActivitySupportCentreRaiseTicket.class);
                intent.putExtra("FromScreen", "HomePage");
                intent.putExtra("list_ATP", getIntent().getParcelableArrayListExtra("list_ATP"));
                // CLEAR_TOP removes any activities above an existing instance of the target in the
                // task instead of stacking a second copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        mLayoutCommunications.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Communications opens only when the last counts response reported at least one.
                if (mCommunicationCount != 0) {
                    GoToPastTickets("Communications");
                } else {
                    Toast.makeText(ActivitySupportCentreHomePage.this, getResources().getString(R.string.text_No_communicationsavailable), Toast.LENGTH_LONG).show();
                }
            }
        });

        mLayoutPastTickets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPastTicketCount != 0) {
                    GoToPastTickets("PastTickets");
                } else {
                    Toast.makeText(ActivitySupportCentreHomePage.this, getResources().getString(R.string.text_No_ticketsavailable), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * The context returned by LocaleHelper.onAttach becomes the base context, so this activity's
     * resource lookups go through it.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    /**
     * Both list tiles open the same past-tickets screen; the FromScreen value ("Communications" or
     * "PastTickets") tells it which list to show.
     */
    private void GoToPastTickets(String fromscreen) {
        Intent intent = new Intent(ActivitySupportCentreHomePage.this, ActivitySupportCentrePastTickets.class);
        intent.putExtra("FromScreen", fromscreen);
        intent.putExtra("list_ATP", getIntent().getParcelableArrayListExtra("list_ATP"));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Called once from onCreate. The token fetch starts only when no token is stored; the counts
     * request is started regardless, without waiting for the token.
     */
    private void RetryAPI() {
        if (mPref.getString("gcmtoken", "").equals("")) {
            mLongRunningTaskGcmToken = new LongRunningTaskGcmToken(ActivitySupportCentreHomePage.this, mCallbackGetGcmToken);
            mLongRunningTaskGcmToken.execute();
        }
        VolleyUtils volleyUtils = new VolleyUtils(ActivitySupportCentreHomePage.this);
        // The query carries userId, emailId (the stored UserName) and typeofaccount; the values
        // are appended without URL encoding.
        volleyUtils.GET_METHOD(ActivitySupportCentreHomePage.this, mCallbackPartnersGetSupportCenterCount, getResources().getString(R.string.App_Server) + getResources().getString(R.string.GetSupportCenterCountByUserIdAndTypeOfAccount_Url) + "userId=" + mPref.getInt("UserId", 0) + "&emailId=" + mPref.getString("UserName", "") + "&typeofaccount=3");
    }

    /**
     * Lays out one card per new notification in mNotificationLayout order, then rebinds the
     * drawer. Example for a 1920×1080 screen: height is over 1500, so notificationHeight = 1170,
     * card width 980, card height 585, side margin (1080−980)/2 = 50. For 1280×720:
     * notificationHeight = 880, width 645, height 440, margin 37.
     */
    private void showNotification() {
        // The starting card count; each swipe listener decrements it.
        mNotificationCount = mListNewNotification.size();
        DisplayMetrics outMetrics = getResources().getDisplayMetrics();
        int notificationViewWidth, notificationViewHeight, notificationHeight, notificationLeft;
        notificationHeight = outMetrics.heightPixels;
        notificationLeft = outMetrics.widthPixels;
        if (notificationHeight > 1500) {
            notificationHeight = notificationHeight - 750;
            notificationViewWidth = notificationLeft - 100;
        } else {
            notificationHeight = notificationHeight - 400;
            notificationViewWidth = notificationLeft - 75;
        }
        notificationViewHeight = notificationHeight / 2;
        notificationLeft = (notificationLeft - notificationViewWidth) / 2;
        mNotificationDefaultHeight = notificationHeight;
        mNotificationDefaultLeft = notificationLeft;
        mNotificationDefaultHeightView = notificationViewHeight;
        mNotificationDefaultView = notificationViewWidth;
        // Zero new notifications skips straight to the placeholder card.
        if (mNotificationCount != 0) {
            // The count is placed in front of the string with no separator, e.g. 3 followed by
            // text_newnotifications.
            mTxtNotificationCount.setText(mNotificationCount + "" + getResources().getString(R.string.text_newnotifications));
            // The date view of each card gets the next id (1, 2, 3, …) so the campaign text can be
            // placed BELOW it; ids only need to be unique within one card.
            int id = 0;
            for (int i = 0; i < mNotificationCount; i++) {
                mRelativeLayout = new RelativeLayout(this);
                mRelativeLayout.setBackgroundResource(R.drawable.stoke);
                RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(
                        notificationViewWidth, notificationViewHeight);
                relativeLayoutParams.leftMargin = notificationLeft;
                relativeLayoutParams.rightMargin = notificationLeft;
                // The 850 test uses the reduced notificationHeight, e.g. 1170 and 880 both take
                // the larger margins.
                if (notificationHeight > 850) {
                    relativeLayoutParams.topMargin = 150;
                    relativeLayoutParams.bottomMargin = 50;
                } else {
                    relativeLayoutParams.topMargin = 90;
                    relativeLayoutParams.bottomMargin = 25;
                }
                // The card that is reported and removed depends only on mNotificationCount, not on
                // which card was touched. Example with 3 cards: first swipe posts the CCId at
                // index 2, shows 2 and removes child 3; the next posts index 1 and removes child
                // 2; the last posts index 0, removes child 1 and draws the placeholder.
                mRelativeLayout.setOnTouchListener(new OnSwipeTouchListener(ActivitySupportCentreHomePage.this) {
                    @Override
                    public void onSwipeLeft() {
                        // The first branch is taken only on the first swipe, while the count still
                        // equals the list size; both branches then pick the entry at count − 1.
                        if (mNotificationCount == mListNewNotification.size()) {
                            if (mListNewNotification.size() - 1 <= 1) {
                                mTxtNotificationCount.setText((mListNewNotification.size() - 1) + "" + getResources().getString(R.string.text_newnotifications));
                                mListPostNotification.add(mListNewNotification.get(mListNewNotification.size() - 1).getCCId());
                            } else {
                                mTxtNotificationCount.setText((mListNewNotification.size() - 1) + "" + getResources().getString(R.string.text_newnotifications));
                                mListPostNotification.add(mListNewNotification.get(mListNewNotification.size() - 1).getCCId());
                            }
                        } else {
                            if (mNotificationCount - 1 <= 1) {
                                mTxtNotificationCount.setText(mNotificationCount - 1 + "" + getResources().getString(R.string.text_newnotifications));
                                mListPostNotification.add(mListNewNotification.get(mNotificationCount - 1).getCCId());
                            } else {
                                mTxtNotificationCount.setText(mNotificationCount - 1 + "" + getResources().getString(R.string.text_newnotifications));
                                mListPostNotification.add(mListNewNotification.get(mNotificationCount - 1).getCCId());
                            }
                        }
                        // Each swipe posts a fresh pair list holding only its own CCIdSet, so it
                        // neither re-sends earlier swipes' ids nor changes a list still being sent.
                        mNameValuePairs = new ArrayList<NameValuePair>(2);
                        // The id is sent as text under the key CCIdSet.
                        mNameValuePairs.add(new BasicNameValuePair("CCIdSet", mListPostNotification.get(0).toString()));
                        mLongTaskPartnersLogoutPartner = new LongRunningOperationPost(ActivitySupportCentreHomePage.this, mCallbackPartnersTrackSwipeNotification, getResources().getString(R.string.App_Server) + getResources().getString(R.string.TrackSwipeNotification_Url), mNameValuePairs);
                        mLongTaskPartnersLogoutPartner.execute();
                        mListPostNotification.clear();
                        if (mNotificationCount >= 0) {
                            Animation animFadeOut = AnimationUtils.loadAnimation(ActivitySupportCentreHomePage.this, R.anim.hyperspace_jump);
                            mRelativeLayout.startAnimation(animFadeOut);
                            // Cards are added in list order after the count text, the layout's
                            // first child, so the child at index mNotificationCount is the newest
                            // card still showing.
                            mLayoutNotification.removeViewAt(mNotificationCount);
                        }
                        // Removing the last card brings back the placeholder text and card, drawn
                        // with the geometry saved from the first card.
                        if (mNotificationCount == 1) {
                            mLayoutNotification.setVisibility(View.VISIBLE);
                            mTxtNotificationCount.setText(getResources().getString(R.string.text_notify));
                            ShowNotificationDefault(mNotificationDefaultView, mNotificationDefaultHeightView, mNotificationDefaultHeight, mNotificationDefaultLeft);
                        }
                        // Decremented last, because every step above relies on the count before
                        // this swipe.
                        mNotificationCount = mNotificationCount - 1;
                    }
                });

                TextView textDate = new TextView(this);
                // The AddedDate is reformatted by split; a value without two '-' separators
                // throws, and the campaign callback's catch stops the remaining cards from being
                // built.
                textDate.setText(split(mListNewNotification.get(i).getAddedDate()));
                textDate.setTextColor(ContextCompat.getColor(this, R.color.colorTextGray));
                textDate.setTextSize(14);
                textDate.setId(++id);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (notificationHeight > 850) {
                    params.topMargin = 60;
                    params.leftMargin = 60;
                } else {
                    params.topMargin = 20;
                    params.leftMargin = 30;
                }
                textDate.setLayoutParams(params);
                mRelativeLayout.addView(textDate);

                TextView textNotification = new TextView(this);
                // The card body is the campaign text, placed below the date through the BELOW
                // rule.
                textNotification.setText(mListNewNotification.get(i).getCampaignText());
                textNotification.setTextColor(ContextCompat.getColor(this, R.color.colorBlack));
                textNotification.setTextSize(16);
                RelativeLayout.LayoutParams textNotificationParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (notificationHeight > 850) {
                    textNotificationParams.topMargin = 40;
                    textNotificationParams.leftMargin = 60;
                } else {
                    textNotificationParams.topMargin = 15;
                    textNotificationParams.leftMargin = 30;
                }
                textNotificationParams.addRule(RelativeLayout.BELOW, textDate.getId());
                textNotification.setLayoutParams(textNotificationParams);
                mRelativeLayout.addView(textNotification);

                TextView textNotificationRead = new TextView(this);
                textNotificationRead.setTextSize(14);
                textNotificationRead.setText(getResources().getString(R.string.text_read));
                textNotificationRead.setTypeface(Typeface.DEFAULT_BOLD);
                textNotificationRead.setTextColor(ContextCompat.getColor(this, R.color.colorBlue));
                RelativeLayout.LayoutParams textNotificationReadParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textNotificationReadParams.leftMargin = 60;
                if (notificationHeight > 850) {
                    textNotificationReadParams.bottomMargin = 60;
                } else {
                    textNotificationReadParams.bottomMargin = 30;
                }
                // The Read link sits at the card's bottom edge, centred; the left margin of 60 is
                // the same on both screen sizes.
                textNotificationReadParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                textNotificationReadParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                textNotificationRead.setLayoutParams(textNotificationReadParams);
                // Read opens this card's campaign page.
                final int ccId = mListNewNotification.get(i).getCCId();
                textNotificationRead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ActivitySupportCentreHomePage.this, ActivitySupportCentreNotificationDetails.class);
                        intent.putExtra("NotificationUrl", ccId);
                        intent.putExtra("FromScreen", "HomePage");
                        startActivity(intent);
                    }
                });
                mRelativeLayout.addView(textNotificationRead);
                View viewDivider;
                viewDivider = new View(this);
                viewDivider.setBackgroundColor(ContextCompat.getColor(this, R.color.colorListDivider));
                // A 1px divider pinned to the bottom, lifted by 170 or 100 pixels so it sits above
                // the Read link.
                RelativeLayout.LayoutParams viewParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                viewParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                if (notificationHeight > 850) {
                    viewParam.bottomMargin = 170;
                } else {
                    viewParam.bottomMargin = 100;
                }
                viewDivider.setLayoutParams(viewParam);
                mRelativeLayout.addView(viewDivider);

                // Cards are added after the count text, so later cards are drawn over earlier ones
                // and the last card in the list is on top.
                mLayoutNotification.addView(mRelativeLayout, relativeLayoutParams);
                // Only the first two steps change the size: each later card is 10px wider and 15px
                // shorter, with the margin recentred. From 980×585 at margin 50, the second card
                // is 990×570 at 45 and every card after is 1000×555 at 40.
                if (i < 2) {
                    notificationViewWidth = notificationViewWidth + 10;
                    notificationViewHeight = notificationViewHeight - 15;
                    notificationLeft = (outMetrics.widthPixels - notificationViewWidth) / 2;
                }
            }
            // The layout is made visible only after all cards are in place.
            mLayoutNotification.setVisibility(View.VISIBLE);
        } else {
            mLayoutNotification.setVisibility(View.VISIBLE);
            mTxtNotificationCount.setText(getResources().getString(R.string.text_notify));
            ShowNotificationDefault(mNotificationDefaultView, mNotificationDefaultHeightView, mNotificationDefaultHeight, mNotificationDefaultLeft);
        }

        // The drawer adapter is rebuilt from the same mListAtp after the cards are drawn.
        mAdapter = new AdapterDrawerLayout(ActivitySupportCentreHomePage.this, mListAtp);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Expects a year-month-dayThh… string and returns "day Mon year": the third '-' part cut at
     * 'T', the month name from getMonth, then the first part.
     */
    private String split(String arr) {
        String[] mSplited;
        mSplited = arr.split("-");
        String mReturn = mSplited[2].split("T")[0] + " " + getMonth(mSplited[1]) + " " + mSplited[0];
        return mReturn;
    }

    /**
     * Maps a two-digit month ("01" to "12") to a short name; any other value, such as "3" without
     * a leading zero, is returned unchanged.
     */
    private String getMonth(String month) {
        String mReturn = month;
        switch (month) {
            case "01":
                mReturn = "Jan";
                break;
            case "02":
                mReturn = "Feb";
                break;
            case "03":
                mReturn = "Mar";
                break;
            case "04":
                mReturn = "Apr";
                break;
            case "05":
                mReturn = "May";
                break;
            case "06":
                mReturn = "June";
                break;
            case "07":
                mReturn = "July";
                break;
            case "08":
                mReturn = "Aug";
                break;
            case "09":
                mReturn = "Sep";
                break;
            case "10":
                mReturn = "Oct";
                break;
            case "11":
                mReturn = "Nov";
                break;
            case "12":
                mReturn = "Dec";
                break;
        }
        return mReturn;
    }

    /**
     * Draws one placeholder card with an icon, the text_notificationview label and a divider, and
     * appends it to the notification layout. notificationHeight is used only for the over-850
     * check that picks the margins; the label has no click listener.
     */
    private void ShowNotificationDefault(int notificationViewWidth, int notificationViewHeight, int notificationHeight, int notificationLeft) {
        RelativeLayout relativeLayout = new RelativeLayout(this);
        relativeLayout.setBackgroundResource(R.drawable.stoke);
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(
                notificationViewWidth, notificationViewHeight);
        relativeLayoutParams.leftMargin = notificationLeft;
        relativeLayoutParams.rightMargin = notificationLeft;
        if (notificationHeight > 850) {
            relativeLayoutParams.topMargin = 150;
            relativeLayoutParams.bottomMargin = 50;
        } else {
            relativeLayoutParams.topMargin = 100;
            relativeLayoutParams.bottomMargin = 25;
        }
        ImageView notificationImage;
        notificationImage = new ImageView(this);
        notificationImage.setBackgroundResource(R.drawable.ic_notification);
        RelativeLayout.LayoutParams imageParam = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The icon is centred horizontally; with the larger margins it starts 100px below the
        // card's top.
        imageParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        if (notificationHeight > 850) {
            imageParam.topMargin = 100;
            imageParam.leftMargin = 60;
        } else {
            imageParam.topMargin = 20;
            imageParam.leftMargin = 30;
        }
        notificationImage.setLayoutParams(imageParam);
        relativeLayout.addView(notificationImage);

        TextView text;
        text = new TextView(this);
        text.setTextSize(14);
        text.setText(getResources().getString(R.string.text_notificationview));
        text.setTypeface(Typeface.DEFAULT_BOLD);
        text.setTextColor(ContextCompat.getColor(this, R.color.colorBlue));
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = 60;
        if (notificationHeight > 850) {
            textParams.bottomMargin = 60;
        } else {
            textParams.bottomMargin = 30;
        }
        textParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        text.setLayoutParams(textParams);
        relativeLayout.addView(text);

        View view;
        view = new View(this);
        view.setBackgroundColor(ContextCompat.getColor(this, R.color.colorListDivider));
        RelativeLayout.LayoutParams viewParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        viewParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The divider is 200px above the bottom on large screens, higher than the 170 used on
        // notification cards.
        if (notificationHeight > 850) {
            viewParam.bottomMargin = 200;
        } else {
            viewParam.bottomMargin = 100;
        }
        view.setLayoutParams(viewParam);
        relativeLayout.addView(view);

        // Added as a child after any cards already present.
        mLayoutNotification.addView(relativeLayout, relativeLayoutParams);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The slide transition is set after super.onBackPressed finishes the activity, so it
        // applies to this exit.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    protected void onPause() {
        // The drawer is closed before pausing, so the screen comes back with it shut.
        mDrawer.closeDrawers();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before the receiver is unregistered, undoing both steps of
        // onCreate.
        networkStateReceiver.removeListener(this);
        unregisterReceiver(networkStateReceiver);
        super.onDestroy();
    }

    @Override
    public void networkAvailable() {
        // Called by the receiver on connectivity changes; it only records the state.
        mCheckNetworkStatus = true;
    }

    @Override
    public void networkUnavailable() {
        // Records that the network is down.
        mCheckNetworkStatus = false;
    }
}
