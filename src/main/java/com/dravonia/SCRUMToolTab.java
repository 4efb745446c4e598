/*
 * Runs a 30-page slide tool. A footer strip of numbered buttons and Previous/Next buttons pick a
 * page, and each pick swaps a new SCRUMToolsFragment into R.id.frameTools, passing the page name,
 * the saved user JSON and the furthest page reached. On resume the fragment binds to
 * SignalRService, which gets send1 and send2 requests built from the ids in the "Login"
 * preferences. Child fragments reach the service through static callbacks installed on
 * SCRUMToolsFragment. Server replies come through the static showUserData callback, which parses
 * the JSON, files typed entries into the shared pojoShowUserDataList and restores the page
 * position. Every page change runs through CheckBtnBackGround and the static updatfrag listener.
 */
package com.dravonia;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.util.POJOSend2Data;
import com.util.POJOSend4Data;
import com.util.POJOShowUserData;
import com.util.PojoUserInfoList;
import com.util.SignalRService;
import com.util.ToolInfoList;
import com.util.UserData;
import com.util.UserInfoList;

import java.util.ArrayList;

public class SCRUMToolTab extends Fragment {

    public static Object CustomTools;
    private Button[] btns;
    /**
     * Fixed page count; it matches the 30 placeholder slots built in onCreate and the last page
     * index 29 checked by Next and DisplayFragment.
     */
    private int noOfBtns = 30;
    private RelativeLayout rlPrevNext;
    private LinearLayout llPrevNextLayout;
    private View layout_progressinfo;

    private Button mNext;
    private Button mPrevious;
    private Button btn_review;
    /**
     * Static, so one listener serves every instance; updateApi must set it before any navigation,
     * because each user-driven page change calls it with (greatestViewedPageNo, currentPage).
     */
    static UpdateFrag updatfrag;
    SharedPreferences mPref;
    LinearLayout ll;
    private Dialog dialog_settings;

    /**
     * Replaced on every onCreate, so a response delivered through it updates the fields and views
     * of the most recently created instance.
     */
    public static ShowUserData showUserData;
    private String userDataJson;
    private POJOShowUserData userData;
    private ArrayList<UserInfoList> userInfoLists;

    /**
     * These four lists live as long as the fragment, and each starts with a placeholder entry at
     * index 0, so server entries begin at index 1.
     */
    private ArrayList<UserInfoList> personaList;
    private ArrayList<UserInfoList> epicList;
    private ArrayList<UserInfoList> prodVisionList;
    private ArrayList<UserInfoList> userStoryList;
    private ArrayList<PojoUserInfoList> pojoUserInfoLists;

    private SCRUMToolsFragment.SendPojoData sendPojoData;
    /**
     * Zero-based index of the page shown, used directly as an index into btns.
     */
    int currentPage = 0;
    /**
     * Index of the button painted as current last time; CheckBtnBackGround repaints it as visited
     * before moving the highlight.
     */
    private int prevPage = 0;
    private int slideNo;
    private int slideNew;
    /**
     * One-based count of reachable pages: page index i can be tapped only while i + 1 <=
     * greatestViewedPageNo.
     */
    private int greatestViewedPageNo = 1;
    private int userId;
    int toolId;
    private int classId;
    /**
     * Makes sure the alert before leaving page index 19 appears at most once per fragment
     * instance.
     */
    private boolean isDialogDisplayedOnce;

    IntentFilter intentFilter;
    private BroadcastReceiver mReceiver;
    private SignalRService mService;
    private boolean mBound = false;
    ScrollView svFrag;

    /**
     * Class for interacting with the main interface of the service.
     */
    private final ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            SignalRService.LocalBinder mLocalBinder = (SignalRService.LocalBinder) service;
            mService = mLocalBinder.getService();
            // The ids read in onCreateView are already set here, because binding only starts in
            // onResume, after the view has been created.
            mService.send1(new UserData(classId, toolId, userId));
//method for send2 data when resume or onreenter tabs
            mService.send2(new POJOSend2Data(classId, toolId, userId));
            // Set only once the connection exists; onResume checks it so it does not bind a second
            // time.
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            mBound = false;
        }

        @Override
        public void onBindingDied(ComponentName name) {
        }
    };


    public static void updateApi(UpdateFrag updateFrag) {
        updatfrag = updateFrag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        personaList = new ArrayList<>();
        epicList = new ArrayList<>();
        prodVisionList = new ArrayList<>();
        userStoryList = new ArrayList<>();

        // Placeholder first entry in each typed list, so a slot written below never holds an empty
        // list.
        personaList.add(new UserInfoList(0, 0, null));
        prodVisionList.add(new UserInfoList(0, 0, null));
        epicList.add(new UserInfoList(0, 0, null));
        userStoryList.add(new UserInfoList(0, 0, null));

        // Fills the shared static list with 30 placeholder slots so the set(2/5/8/13) calls in
        // showUserData have indexes to replace. All 30 slots hold the same six-entry UserInfoList
        // list, and those six entries share one list of six empty ToolInfoList values.
        if (SCRUMToolsFragment.pojoShowUserDataList == null) {
            SCRUMToolsFragment.pojoShowUserDataList = new ArrayList<>();

            ArrayList<ToolInfoList> toolInfoLists = new ArrayList<>();
            for (int i = 0; i < 6; i++) {
                toolInfoLists.add(new ToolInfoList("", ""));
            }
            ArrayList<UserInfoList> userInfoLists = new ArrayList<>();
            for (int i = 0; i < 6; i++) {
                userInfoLists.add(new UserInfoList(0, 0, toolInfoLists));
            }

            for (int i = 0; i < 30; i++) {
                SCRUMToolsFragment.pojoShowUserDataList.add(new POJOShowUserData(0, 0, 0, "", userInfoLists));
            }
        }

        showUserData = new ShowUserData() {
            @Override
            public void showUserData(String response) {
                // Repeats the same placeholder setup, so set() below has 30 slots even when the
                // static list is null when a response arrives.
                if (SCRUMToolsFragment.pojoShowUserDataList == null) {
                    SCRUMToolsFragment.pojoShowUserDataList = new ArrayList<>();

                    ArrayList<ToolInfoList> toolInfoListsNew = new ArrayList<>();
                    for (int i = 0; i < 6; i++) {
                        toolInfoListsNew.add(new ToolInfoList("", ""));
                    }
                    ArrayList<UserInfoList> userInfoListsNew = new ArrayList<>();
                    for (int i = 0; i < 6; i++) {
                        userInfoListsNew.add(new UserInfoList(0, 0, toolInfoListsNew));
                    }

                    for (int i = 0; i < 30; i++) {
                        SCRUMToolsFragment.pojoShowUserDataList.add(new POJOShowUserData(0, 0, 0, "", userInfoListsNew));
                    }
                }

                userDataJson = response;
                Gson gson = new Gson();
                // Gson returns null for a null or empty response; the null checks below then skip
                // parsing, and userInfoLists stays null.
                userData = gson.fromJson(userDataJson, POJOShowUserData.class);
                userInfoLists = null;

                if (userData != null) {
                    userInfoLists = userData.getUserInfoLists();
                }

                if (userInfoLists != null) {
                    for (UserInfoList posts : userInfoLists) {

                        // Maps info types to page slots: 1 (epics) to slot 8, 2 (user stories) to
                        // 13, 6 (personas) to 5, and 7 (vision) to 2. Other types are ignored.
                        // Each match rebuilds its slot with the whole growing list, so entries
                        // from every response received are appended after earlier ones.
                        switch (posts.getInfoTypeID()) {
                            case 1:
                                epicList.add(posts);
                                SCRUMToolsFragment.pojoShowUserDataList.set(8, new POJOShowUserData(0, 0, 0, "", epicList));
                                break;
                            case 2:
                                userStoryList.add(posts);
                                SCRUMToolsFragment.pojoShowUserDataList.set(13, new POJOShowUserData(0, 0, 0, "", userStoryList));
                                break;
                            case 6:
                                personaList.add(posts);
                                SCRUMToolsFragment.pojoShowUserDataList.set(5, new POJOShowUserData(0, 0, 0, "", personaList));
                                break;
                            case 7:
                                prodVisionList.add(posts);
                                SCRUMToolsFragment.pojoShowUserDataList.set(2, new POJOShowUserData(0, 0, 0, "", prodVisionList));
                                break;
                        }
                    }
                }

                // A type-0 entry carries progress. Its first tool value is the number of pages
                // reached (slideNo), and its second is the page to reopen (slideNew).
                if (userData != null && userData.getUserInfoLists() != null && userData.getUserInfoLists().size() > 0) {
                    for (UserInfoList posts : userData.getUserInfoLists()) {
                        if (posts.getInfoTypeID() == 0 && posts.getToolInfoLists().size() > 0) {
                            // Both values are parsed with Integer.valueOf, so the info values must
                            // be decimal integer strings.
                            slideNo = Integer.valueOf(((ToolInfoList) posts.getToolInfoLists().get(0)).getInfoVal());
                            slideNew = Integer.valueOf(((ToolInfoList) posts.getToolInfoLists().get(1)).getInfoVal());

                            // Paints buttons 0 through slideNo-1 as visited; for example, slideNo
                            // 5 paints the buttons labelled 01 to 05.
                            for (int i = 0; i < slideNo; i++) {
                                btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendashlight));
                                btns[i].setTextColor(getResources().getColor(R.color.black_webinar));
                            }
                            // Picks the button CheckBtnBackGround will repaint as visited. For
                            // slideNew 1, prevPage keeps its current value.
                            if (slideNew != 1) {
                                prevPage = slideNew - 2;
                            }

                            currentPage = slideNew;
                            // Example: slideNo 5 and slideNew 3 give greatestViewedPageNo 5.
                            // slideNo 5 and slideNew 5 give 6, which unlocks the next page.
                            if (slideNew == slideNo) {
                                greatestViewedPageNo = slideNo + 1;
                            } else {
                                greatestViewedPageNo = slideNo;
                            }
                            CheckBtnBackGround(currentPage);
                        }
                    }
                }
                // Swaps the progress view for the navigation and content whenever a response is
                // handled, even one that yielded no data.
                layout_progressinfo.setVisibility(View.GONE);
                rlPrevNext.setVisibility(View.VISIBLE);
                svFrag.setVisibility(View.VISIBLE);
            }
        };
    }

    /**
     * Fills ll with 30 buttons, each with a 2-px divider before it and a final divider after the
     * last. It must run after onCreateView has found ll.
     */
    private void Btnfooter() {
        btns = new Button[noOfBtns];

        for (int i = 0; i < noOfBtns; i++) {
            btns[i] = new Button(getActivity()); // create button dynamically
            btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_whitedash));
            btns[i].setBackgroundColor(getResources().getColor(android.R.color.transparent));
            btns[i].setTextSize(10);
            btns[i].setTextColor(getResources().getColor(R.color.black_webinar));
            // Labels are one-based and zero-padded below ten: index 0 shows "01", and index 9
            // shows "10".
            if (i < 9) {
                btns[i].setText("0" + (i + 1)); // add button text
            } else {
                btns[i].setText("" + (i + 1));
            }
            View v = new View(getActivity());
            v.setBackgroundColor(getResources().getColor(R.color.view_background));
            v.setLayoutParams(new LinearLayout.LayoutParams(2, 110));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(130, 110);
            ll.addView(v);
            ll.addView(btns[i], params); // add button
            if (i == noOfBtns - 1) {
                View view = new View(getActivity());
                view.setBackgroundColor(getResources().getColor(R.color.view_background));
                view.setLayoutParams(new LinearLayout.LayoutParams(2, 110));
                ll.addView(view);
            }

            // Copies the loop index into a final local so each listener keeps its own page.
            final int index = i;
            btns[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only pages already reached respond to a tap; for example, the button
                    // labelled "05" (index 4) needs greatestViewedPageNo of at least 5.
                    if ((index + 1) <= greatestViewedPageNo) {
                        CheckBtnBackGround(index);
                        currentPage = index;
                        updatfrag.updatefrag(greatestViewedPageNo, currentPage);
                    }
                }
            });
        }
    }

    /**
     * Moves the highlight: the old prevPage is repainted as visited, then index gets the strong
     * green. Both page fields are set to index, and the page is loaded through DisplayFragment.
     * The order matters, because prevPage is read before it is overwritten.
     */
    private void CheckBtnBackGround(int index) {

        // The button is focusable only around the requestFocus call, then turned back to
        // non-focusable.
        btns[index].setFocusable(true);
        btns[index].setFocusableInTouchMode(true);
        btns[prevPage].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendashlight));
        btns[prevPage].setTextColor(getResources().getColor(R.color.black_webinar));
        btns[index].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendash));
        btns[index].setTextColor(getResources().getColor(R.color.black_webinar));
        btns[index].requestFocus();
        currentPage = index;
        prevPage = index;
        DisplayFragment(currentPage);
        btns[index].setFocusable(false);
        btns[index].setFocusableInTouchMode(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.toolstab, container, false);
        ll = rootView.findViewById(R.id.btnLay);
        mPrevious = rootView.findViewById(R.id.btn_previous);
        btn_review = rootView.findViewById(R.id.btn_review);
        mNext = rootView.findViewById(R.id.btn_next);
        llPrevNextLayout = rootView.findViewById(R.id.llPrevNextLayout);
        rlPrevNext = rootView.findViewById(R.id.rlPrevNext);
        svFrag = rootView.findViewById(R.id.svFrag);
        layout_progressinfo = rootView.findViewById(R.id.layout_progressinfo);

        btn_review.setVisibility(View.GONE);
        llPrevNextLayout.setWeightSum(2f);
        svFrag.fullScroll(View.FOCUS_UP);

        // User id is stored as an int. ToolID and ClassID are stored as strings and parsed, and
        // send1/send2 use them once the service connects.
        mPref = getActivity().getSharedPreferences("Login", 0);
        userId = mPref.getInt("UserId", 0);
        toolId = Integer.valueOf(mPref.getString("ToolID", ""));
        classId = Integer.valueOf(mPref.getString("ClassID", ""));
        // The receiver for ACTION_MAIN is registered in onResume and unregistered in onPause.
        intentFilter = new IntentFilter(Intent.ACTION_MAIN);
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String posts = intent.getStringExtra("ServerResponse");
            }
        };

        mPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard before changing page; with no focused view, a null
                // window token is passed.
                InputMethodManager mInputMethodManager = (InputMethodManager)
                        getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                View focusedView = getActivity().getCurrentFocus();
                mInputMethodManager.hideSoftInputFromWindow(focusedView == null ? null : focusedView.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);

                // Previous does nothing on page 0 and never changes greatestViewedPageNo.
                if (currentPage != 0) {
                    currentPage = currentPage - 1;
                    CheckBtnBackGround(currentPage);
                    updatfrag.updatefrag(greatestViewedPageNo, currentPage);
                }
            }
        });

        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager mInputMethodManager = (InputMethodManager)
                        getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                View focusedView = getActivity().getCurrentFocus();
                mInputMethodManager.hideSoftInputFromWindow(focusedView == null ? null : focusedView.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);

                // Leaving index 19 (label "20") while it is the furthest page reached shows the
                // alert first. The advance then happens in the alert's OK handler, not here.
                if (currentPage == 19 && !isDialogDisplayedOnce && greatestViewedPageNo == 20) {
                    showDialog();
                } else {
                    // Next does nothing on the last page, index 29.
                    if (currentPage != 29) {
                        // Example: at page 3 with greatest 6, Next moves to 4 and the limit stays
                        // 6. At page 5 with greatest 6, it moves to 6 and the listener gets 6;
                        // only then is the limit raised to 7.
                        if (currentPage + 1 < greatestViewedPageNo) {
                            currentPage = currentPage + 1;
                            updatfrag.updatefrag(greatestViewedPageNo, currentPage);
                        } else {
                            currentPage = currentPage + 1;
                            updatfrag.updatefrag(greatestViewedPageNo, currentPage);
                            greatestViewedPageNo = greatestViewedPageNo + 1;
                        }
                        CheckBtnBackGround(currentPage);
                    }
                }
            }
        });

        // These static callbacks let SCRUMToolsFragment pages send data through this fragment's
        // service. They use mService, which is set only after onServiceConnected runs.
        SCRUMToolsFragment.send3PojoData = new SCRUMToolsFragment.SendPojoData() {
            @Override
            public void send3Data(POJOShowUserData pojoShowUserData) {
                callSend3(pojoShowUserData);
            }
        };
        SCRUMToolsFragment.send2PojoData = new SCRUMToolsFragment.Send2PojoData() {
            @Override
            public void send2Data(POJOSend2Data pojoSend2Data) {
                callSend2(pojoSend2Data);
            }
        };
        SCRUMToolsFragment.send4PojoData = new SCRUMToolsFragment.Send4PojoData() {
            @Override
            public void send4Data(POJOSend4Data pojoSend4Data) {
                callSend4(pojoSend4Data);
            }
        };

        // Builds the footer, then shows page 0. With prevPage still 0, the first call paints only
        // button 0.
        Btnfooter();
        CheckBtnBackGround(0);
        return rootView;
    }

    /**
     * The alert cannot be cancelled, so only OK closes it. OK marks the alert as shown and
     * advances exactly as Next's normal path does.
     */
    public void showDialog() {
        Context context = getActivity();
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle(context.getResources().getString(R.string.dailog_alert));
        alert.setMessage(context.getResources().getString(R.string.alert_scrum_screen21));
        alert.setPositiveButton(context.getResources().getString(R.string.alert_button_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                isDialogDisplayedOnce = true;
                if (currentPage + 1 < greatestViewedPageNo) {
                    currentPage = currentPage + 1;
                    updatfrag.updatefrag(greatestViewedPageNo, currentPage);
                } else {
                    currentPage = currentPage + 1;
                    updatfrag.updatefrag(greatestViewedPageNo, currentPage);
                    greatestViewedPageNo = greatestViewedPageNo + 1;
                }
                CheckBtnBackGround(currentPage);
                dialog_settings.dismiss();
            }
        });
        dialog_settings = alert.create();
        dialog_settings.setCancelable(false);
        dialog_settings.show();
    }

    /**
     * Forwards to the bound service; the forwarders below are called through the static
     * SCRUMToolsFragment callbacks.
     */
    public void callSend3(POJOShowUserData pojoShowUserData) {
        mService.send3(pojoShowUserData);
    }

    public void callSend2(POJOSend2Data pojoShowUserData) {
        mService.send2(pojoShowUserData);
    }

    public void callSend4(POJOSend4Data pojoSend4Data) {
        mService.send4(pojoSend4Data);
    }

    /**
     * The tag is "frag" plus the zero-based index. On the last page Next shows the completed text,
     * is disabled and is dimmed to 0.4 alpha. On page 0 Previous is disabled and dimmed; on any
     * other page both buttons are active.
     */
    private void DisplayFragment(int index) {

        String fragName = "frag" + index;
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        if (fragName.equals("frag29")) {
            mNext.setText(getString(R.string.text_completed));
            mNext.setClickable(false);
            mNext.setAlpha((float) 0.4);
            mPrevious.setClickable(true);
            mPrevious.setAlpha(1);
        } else if (fragName.equals("frag0")) {
            mPrevious.setClickable(false);
            mPrevious.setAlpha((float) 0.4);
            mNext.setText(getString(R.string.text_next));
            mNext.setClickable(true);
            mNext.setAlpha(1);

        } else {
            mNext.setText(getString(R.string.text_next));
            mNext.setClickable(true);
            mNext.setAlpha(1);
            mPrevious.setClickable(true);
            mPrevious.setAlpha(1);
        }
        // A new child fragment is made on every page change. The commit runs later on the main
        // thread, so the arguments set below are in place before the fragment is attached.
        Fragment fragment = new SCRUMToolsFragment();
        fragmentManager.beginTransaction().replace(R.id.frameTools, fragment, fragName).commitAllowingStateLoss();
        fragmentManager.popBackStack();
        Bundle args = new Bundle();
        args.putString("FragmentName", fragName);
        // The latest raw response JSON, which is still null if no response has arrived yet.
        args.putString("UserData", userDataJson);
        args.putInt("GreatestViewedSlideNo", greatestViewedPageNo);
        fragment.setArguments(args);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so the receiver is registered only while the
        // fragment is resumed.
        getActivity().unregisterReceiver(mReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Binds only when not already connected; onServiceConnected then sends send1 and send2
        // again.
        if (!mBound) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), SignalRService.class);
            getActivity().bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        }
        getActivity().registerReceiver(mReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        // Unbinds only when a connection exists, and clears the flag for any later onResume.
        if (mBound) {
            getActivity().unbindService(mConnection);
            mBound = false;
        }
        // Clears the static callbacks so they no longer refer to this destroyed fragment.
        showUserData = null;
        SCRUMToolsFragment.send3PojoData = null;
        SCRUMToolsFragment.send2PojoData = null;
        SCRUMToolsFragment.send4PojoData = null;
        super.onDestroy();
    }

    /**
     * Receives the furthest page reached and the newly selected page index on each user-driven
     * page change.
     */
    public interface UpdateFrag {
        void updatefrag(int greatestViewedPage, int currentPage);
    }

    /**
     * Receives the raw JSON response that onCreate's implementation parses.
     */
    public interface ShowUserData {
        void showUserData(String response);
    }
}
