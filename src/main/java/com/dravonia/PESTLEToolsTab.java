/*
 * Runs a paged PESTLE tool screen. A footer row of numbered page buttons sits with Previous, Next
 * and Review buttons, and each page is shown by a new PESTLEToolsTabFragment placed in the
 * frameTools container. Saved progress arrives as JSON through the static showUserData callback.
 * That callback picks the track (10 or 9 buttons), rebuilds the footer, fills six string lists and
 * restores the current and furthest pages. Every page change goes through CheckBtnBackGround,
 * which repaints the buttons and calls DisplayFragment, while the static callbacks updatfrag,
 * swotItemClick and tabToFragment link this screen to other code. A bound SignalRService gets the
 * user identity on connect and later the page data passed back through callSend3.
 */
package com.dravonia;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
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
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.util.POJOShowUserData;
import com.util.PojoUserInfoList;
import com.util.SignalRService;
import com.util.ToolInfoList;
import com.util.UserData;
import com.util.UserInfoList;

import java.util.ArrayList;

public class PESTLEToolsTab extends Fragment {

    public static Object CustomTools;
    private Button[] btns;
    HorizontalScrollView horizontalScrollView;
    LinearLayout ll;
    /**
     * currentPage is the zero-based index of the selected footer button; toolId is parsed from the
     * Login preferences in onCreateView and sent to the service on connect.
     */
    int toolId, currentPage = 0;
    /**
     * noOfBtns sizes the footer: 10 for the track chosen by info value 2, otherwise 9. prevPage is
     * the button CheckBtnBackGround repaints as visited before it highlights the new one.
     * greatestViewedPageNo is a one-based count of unlocked pages: a footer button at index i
     * responds only when i+1 <= greatestViewedPageNo.
     */
    private int slideNo, slideNew, noOfBtns=10, prevPage=0, greatestViewedPageNo=1;
    ScrollView svFrag;
    private Button mNext, mPrevious, btn_review;
    SharedPreferences mPref;
    IntentFilter intentFilter;
    private int userId, classId;
    private BroadcastReceiver mReceiver;
    /**
     * Set in onCreate and cleared in onDestroy, so callers reach this instance only while it
     * exists.
     */
    public static ShowUserData showUserData;
    static UpdateFrag updatfrag;
    static SwotItemClick swotItemClick;
    static TabToFragment tabToFragment;
    /**
     * Each list gets ten empty slots in onCreate so the fixed-index set calls in showUserData
     * never go out of range; politicalList gets an eleventh slot.
     */
    private ArrayList<String> politicalList,economicList,socialList,technologicalList,environmentalList,legalList;
    private POJOShowUserData userData;
    private String userDataJson;
    private boolean mBound = false;
    private boolean mBindRequested = false;
    private SignalRService mService;
    private ArrayList<PojoUserInfoList> pojoUserInfoLists;
    private RelativeLayout rlPrevNext;
    LinearLayout llPrevNextLayout;
    View layout_progressinfo;
    private PESTLEToolsTabFragment.SendPojoData sendPojoData;
    /**
     * mIsHomePage stays true until saved data names a page past 0. mIsVMEduclicked selects the
     * 10-button track when true and drives the Review and Next rules in DisplayFragment.
     */
    private Boolean mIsHomePage = true,mIsVMEduclicked=false;
    /**
     * The InfoNo whose type-0 record holds the slide position: 2 on the 10-button track, 3 on the
     * 9-button track.
     */
    private int caseStudyType =2;
    /**
     * Set only by the Review button or by a saved "Review" entry equal to "1". Until the flag for
     * the active track is set, Next stays disabled on frag7.
     */
    private boolean hasUserReviewedDravoNia,hasUserReviewedCompany;
    /**
     * Stores the receiver of send3 calls. Footer buttons, Previous, Next and Review call it, and
     * report nothing while none is registered.
     */
    public static void tabToFragment(TabToFragment toFragment) {
        tabToFragment = toFragment;
    }
    /**
     * Furthest page per track, passed to every page fragment; Next raises them, capped at 10 and
     * 9.
     */
    private int dravoniaGreatestViewedPageNo=1,companygreatestViewedPageNo=1;
    // for Connection to the Service
    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // Connection established: get the service object and send the user data.
            SignalRService.LocalBinder localBinder = (SignalRService.LocalBinder) service;
            // classId, toolId and userId are read in onCreateView, before onResume binds, so they
            // are filled by the time the identity goes out through send1. Setting mBound stops
            // later resumes from binding again.
            mService = localBinder.getService();
            UserData userData = new UserData(classId, toolId, userId);
            mService.send1(userData);
            mBound = true;
        }

        @Override
        public void onBindingDied(ComponentName name) {

        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            mBound = false;
        }
    };


    /**
     * Builds the lists and the three static callbacks. The callbacks use btns, ll, svFrag and
     * rlPrevNext, which exist only after onCreateView, so they must not fire before the view is
     * created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        politicalList = new ArrayList<>();
        economicList = new ArrayList<>();
        socialList = new ArrayList<>();
        technologicalList = new ArrayList<>();
        environmentalList = new ArrayList<>();
        legalList = new ArrayList<>();
        // Ten slots per list: indexes 0–4 come from info types 1–6, and indexes 5–9 from types
        // 8–13.
        for(int i=0;i<10;i++){
            politicalList.add("");
            economicList.add("");
            socialList.add("");
            technologicalList.add("");
            environmentalList.add("");
            legalList.add("");
        }
        // Eleventh political slot, index 10, filled only by info type 7.
        politicalList.add("");
        // Parses the JSON and walks the records by InfoTypeID and InfoNo. For type-0 records,
        // InfoNo 1 chooses the track, 2 and 3 hold each track's furthest page and review flag, and
        // the InfoNo equal to caseStudyType holds the slide position. Types 1 to 13 fill the
        // PESTLE lists. Whether or not records were present, the content area is shown and the
        // progress view hidden afterwards.
        showUserData = new ShowUserData() {
            @Override
            public void showUserData(String param) {
                userDataJson = param;
                userData = new Gson().fromJson(userDataJson,POJOShowUserData.class);
                if(userData.getUserInfoLists()!=null && userData.getUserInfoLists().size()>0) {
                    for (UserInfoList userInfoList : userData.getUserInfoLists()) {
                        // A first value of 2 selects the 10-button track; any other number selects
                        // 9. Btnfooter replaces every button and resets prevPage to 0. This record
                        // must therefore come before the slide record in the list, or the green
                        // painting done for that record lands on discarded buttons.
                        if (userInfoList.getInfoTypeID() == 0 && userInfoList.getInfoNo() == 1 && userInfoList.getToolInfoLists().size() > 0) {
                            if (Integer.valueOf(userInfoList.getToolInfoLists().get(0).getInfoVal()) == 2) {
                                caseStudyType = 2;
                                noOfBtns = 10;
                                mIsVMEduclicked = true;
                            }else{
                                caseStudyType = 3;
                                noOfBtns = 9;
                                mIsVMEduclicked = false;
                            }
                            Btnfooter();
                        }
                        if (userInfoList.getInfoTypeID() == 0 && userInfoList.getInfoNo() == 2) {
                            // The first value is that track's furthest page. Any entry named
                            // "Review" with value "1" marks the track reviewed; these flags are
                            // never cleared here.
                            dravoniaGreatestViewedPageNo = Integer.valueOf(userInfoList.getToolInfoLists().get(0).getInfoVal());
                            for(ToolInfoList toolInfoList : userInfoList.getToolInfoLists()){
                                if(toolInfoList.getInfoName().equals("Review") && toolInfoList.getInfoVal().equals(("1"))){
                                    hasUserReviewedDravoNia = true;
                                }
                            }
                        }else if (userInfoList.getInfoTypeID() == 0 && userInfoList.getInfoNo() == 3) {
                            companygreatestViewedPageNo = Integer.valueOf(userInfoList.getToolInfoLists().get(0).getInfoVal());
                            for(ToolInfoList toolInfoList : userInfoList.getToolInfoLists()){
                                if(toolInfoList.getInfoName().equals("Review") && toolInfoList.getInfoVal().equals(("1"))){
                                    hasUserReviewedCompany = true;
                                }
                            }
                        }
                        // The first value, slideNo, counts the pages viewed, and the second,
                        // slideNew, is the page to reopen. Buttons 0 to slideNo-1 turn light
                        // green. Example: slideNo 4 and slideNew 4 give greatestViewedPageNo 5,
                        // currentPage 4 and prevPage 2. Example: slideNo 5 and slideNew 3 give
                        // greatestViewedPageNo 5, currentPage 3 and prevPage 1.
                        if (userInfoList.getInfoTypeID() == 0 && userInfoList.getInfoNo() == caseStudyType && userInfoList.getToolInfoLists().size() > 1) {
                            slideNo = Integer.valueOf(userInfoList.getToolInfoLists().get(0).getInfoVal());
                            slideNew = Integer.valueOf(userInfoList.getToolInfoLists().get(1).getInfoVal());
                            for (int i = 0; i < slideNo; i++) {
                                btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendashlight));
                                btns[i].setTextColor(getResources().getColor(android.R.color.black));
                            }
                            // slideNew 0 keeps the home page. slideNew 1 leaves prevPage at the 0
                            // that Btnfooter set.
                            if (slideNew != 0) {
                                mIsHomePage = false;
                                if(slideNew!=1)
                                    prevPage = slideNew - 2;
                            }
                            currentPage = slideNew;
                            if(slideNew == slideNo){
                                greatestViewedPageNo = slideNo+1;
                            }else {
                                greatestViewedPageNo = slideNo;
                            }
                        }
                        // Each list case reads exactly five values (case 7 reads one), so a record
                        // must carry at least that many entries. Types 8–13 continue the same six
                        // lists at slots 5–9, in the same order as types 1–6.
                        switch (userInfoList.getInfoTypeID()){
                            case 1:
                                politicalList.set(0,userInfoList.getToolInfoLists().get(0).getInfoVal());
                                politicalList.set(1,userInfoList.getToolInfoLists().get(1).getInfoVal());
                                politicalList.set(2,userInfoList.getToolInfoLists().get(2).getInfoVal());
                                politicalList.set(3,userInfoList.getToolInfoLists().get(3).getInfoVal());
                                politicalList.set(4,userInfoList.getToolInfoLists().get(4).getInfoVal());
                                break;
                            case 2:
                                economicList.set(0,userInfoList.getToolInfoLists().get(0).getInfoVal());
                                economicList.set(1,userInfoList.getToolInfoLists().get(1).getInfoVal());
                                economicList.set(2,userInfoList.getToolInfoLists().get(2).getInfoVal());
                                economicList.set(3,userInfoList.getToolInfoLists().get(3).getInfoVal());
                                economicList.set(4,userInfoList.getToolInfoLists().get(4).getInfoVal());
                                break;
                            case 3:
                                socialList.set(0,userInfoList.getToolInfoLists().get(0).getInfoVal());
                                socialList.set(1,userInfoList.getToolInfoLists().get(1).getInfoVal());
                                socialList.set(2,userInfoList.getToolInfoLists().get(2).getInfoVal());
                                socialList.set(3,userInfoList.getToolInfoLists().get(3).getInfoVal());
                                socialList.set(4,userInfoList.getToolInfoLists().get(4).getInfoVal());
                                break;
                            case 4:
                                technologicalList.set(0,userInfoList.getToolInfoLists().get(0).getInfoVal());
                                technologicalList.set(1,userInfoList.getToolInfoLists().get(1).getInfoVal());
                                technologicalList.set(2,userInfoList.getToolInfoLists().get(2).getInfoVal());
                                technologicalList.set(3,userInfoList.getToolInfoLists().get(3).getInfoVal());
                                technologicalList.set(4,userInfoList.getToolInfoLists().get(4).getInfoVal());
                                break;
                            case 5:
                                environmentalList.set(0,userInfoList.getToolInfoLists().get(0).getInfoVal());
                                environmentalList.set(1,userInfoList.getToolInfoLists().get(1).getInfoVal());
                                environmentalList.set(2,userInfoList.getToolInfoLists().get(2).getInfoVal());
                                environmentalList.set(3,userInfoList.getToolInfoLists().get(3).getInfoVal());
                                environmentalList.set(4,userInfoList.getToolInfoLists().get(4).getInfoVal());
                                break;
                            case 6:
                                legalList.set(0,userInfoList.getToolInfoLists().get(0).getInfoVal());
                                legalList.set(1,userInfoList.getToolInfoLists().get(1).getInfoVal());
                                legalList.set(2,userInfoList.getToolInfoLists().get(2).getInfoVal());
                                legalList.set(3,userInfoList.getToolInfoLists().get(3).getInfoVal());
                                legalList.set(4,userInfoList.getToolInfoLists().get(4).getInfoVal());
                                break;
                            case 7:
                                politicalList.set(10,userInfoList.getToolInfoLists().get(0).getInfoVal());
                                break;
                            case 8:
                                politicalList.set(5,userInfoList.getToolInfoLists().get(0).getInfoVal());
                                politicalList.set(6,userInfoList.getToolInfoLists().get(1).getInfoVal());
                                politicalList.set(7,userInfoList.getToolInfoLists().get(2).getInfoVal());
                                politicalList.set(8,userInfoList.getToolInfoLists().get(3).getInfoVal());
                                politicalList.set(9,userInfoList.getToolInfoLists().get(4).getInfoVal());
                                break;
                            case 9:
                                economicList.set(5,userInfoList.getToolInfoLists().get(0).getInfoVal());
                                economicList.set(6,userInfoList.getToolInfoLists().get(1).getInfoVal());
                                economicList.set(7,userInfoList.getToolInfoLists().get(2).getInfoVal());
                                economicList.set(8,userInfoList.getToolInfoLists().get(3).getInfoVal());
                                economicList.set(9,userInfoList.getToolInfoLists().get(4).getInfoVal());
                                break;
                            case 10:
                                socialList.set(5,userInfoList.getToolInfoLists().get(0).getInfoVal());
                                socialList.set(6,userInfoList.getToolInfoLists().get(1).getInfoVal());
                                socialList.set(7,userInfoList.getToolInfoLists().get(2).getInfoVal());
                                socialList.set(8,userInfoList.getToolInfoLists().get(3).getInfoVal());
                                socialList.set(9,userInfoList.getToolInfoLists().get(4).getInfoVal());
                                break;
                            case 11:
                                technologicalList.set(5,userInfoList.getToolInfoLists().get(0).getInfoVal());
                                technologicalList.set(6,userInfoList.getToolInfoLists().get(1).getInfoVal());
                                technologicalList.set(7,userInfoList.getToolInfoLists().get(2).getInfoVal());
                                technologicalList.set(8,userInfoList.getToolInfoLists().get(3).getInfoVal());
                                technologicalList.set(9,userInfoList.getToolInfoLists().get(4).getInfoVal());
                                break;
                            case 12:
                                environmentalList.set(5,userInfoList.getToolInfoLists().get(0).getInfoVal());
                                environmentalList.set(6,userInfoList.getToolInfoLists().get(1).getInfoVal());
                                environmentalList.set(7,userInfoList.getToolInfoLists().get(2).getInfoVal());
                                environmentalList.set(8,userInfoList.getToolInfoLists().get(3).getInfoVal());
                                environmentalList.set(9,userInfoList.getToolInfoLists().get(4).getInfoVal());
                                break;
                            case 13:
                                legalList.set(5,userInfoList.getToolInfoLists().get(0).getInfoVal());
                                legalList.set(6,userInfoList.getToolInfoLists().get(1).getInfoVal());
                                legalList.set(7,userInfoList.getToolInfoLists().get(2).getInfoVal());
                                legalList.set(8,userInfoList.getToolInfoLists().get(3).getInfoVal());
                                legalList.set(9,userInfoList.getToolInfoLists().get(4).getInfoVal());
                                break;
                        }
                    }
                    // Runs only when records were present. It selects the restored page, which
                    // also shows its fragment and sets the bar's visibility.
                    CheckBtnBackGround(currentPage);
                }
                svFrag.setVisibility(View.VISIBLE);
                if(currentPage>0) {
                    rlPrevNext.setVisibility(View.VISIBLE);
                }
                layout_progressinfo.setVisibility(View.GONE);
            }
        };
        // Called from outside to switch track or home state. greatestViewedPageNo becomes pageNo,
        // except that pageNo 1 gives 2. Home shows frag0 on the current buttons. Otherwise the
        // footer is rebuilt, the first viewedCount buttons turn green and pageNo-1 is selected
        // (button 1 when pageNo is 1). Example: on the 10-button track, pageNo 5 greens buttons
        // 0–4 and selects 4.
        updatfrag = new UpdateFrag() {
            @Override
            public void updatefrag(Boolean isHomePage,Boolean isDravoNiaClicked,int NoOfBtns,int pageNo) {
                mIsHomePage = isHomePage;
                mIsVMEduclicked = isDravoNiaClicked;
                noOfBtns = NoOfBtns;
                if(pageNo==1) {
                    greatestViewedPageNo = pageNo;
                    greatestViewedPageNo++;
                }
                else
                    greatestViewedPageNo = pageNo;
                if(mIsHomePage) {
                    DisplayFragment(0);
                }else {
                    Btnfooter();
                    int viewedCount = pageNo;
                    // On the last page number of a track (9 with 10 buttons, 8 with 9), one fewer
                    // button is painted. Example: pageNo 9 greens 0–7 and selects 8. && binds
                    // tighter than ||, so each track's test pairs with its own page number.
                    if(isDravoNiaClicked && pageNo==9 || !isDravoNiaClicked && pageNo==8)
                        viewedCount = pageNo-1;
                    for (int i = 0; i < viewedCount; i++) {
                        btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendashlight));
                        btns[i].setTextColor(getResources().getColor(android.R.color.black));
                    }
                    if(pageNo == 1){
                        CheckBtnBackGround(pageNo);
                    }else{
                        CheckBtnBackGround(pageNo-1);
                    }
                }
            }
        };
        // Greens the buttons from prevPage-1 up to param-1 and raises greatestViewedPageNo to at
        // least param+1. The result is copied into the active track's counter, then param is
        // selected. Example: prevPage 3 and param 5 green buttons 2–4, unlock six pages and select
        // 5.
        swotItemClick = new SwotItemClick() {
            @Override
            public void swotItemClick(int param) {
                for(int i=Math.max(prevPage-1,0);i<param;i++){
                    btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendashlight));
                    btns[i].setTextColor(getResources().getColor(android.R.color.black));
                }
                if(greatestViewedPageNo<(param+1))
                    greatestViewedPageNo = param+1;
                if(mIsVMEduclicked)
                    dravoniaGreatestViewedPageNo = greatestViewedPageNo;
                else
                    companygreatestViewedPageNo = greatestViewedPageNo;
                CheckBtnBackGround(param);
            }
        };
    }

    /**
     * Replaces all footer views with noOfBtns new buttons, each preceded by a 2-pixel divider,
     * plus one trailing divider. Labels are zero-padded, giving 01 to 09 and then 10. prevPage
     * resets to 0 because old indices belong to discarded buttons. Any earlier green painting is
     * lost, so callers paint after calling this.
     */
    private void Btnfooter(){
        btns = new Button[noOfBtns];
        ll.removeAllViews();
        prevPage =0;
        for(int i=0; i<noOfBtns;i++)
        {
            btns[i] = new Button(getActivity());
            btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_whitedash));
            btns[i].setBackgroundColor(getResources().getColor(android.R.color.transparent));
            btns[i].setTextSize(10);
            if(i <9)
                btns[i].setText("0"+(i+1));
            else
                btns[i].setText((i+1)+"");
            View view = new View(getActivity());
            view.setBackgroundColor(getResources().getColor(R.color.view_background));
            view.setLayoutParams(new LinearLayout.LayoutParams(2,110));
            LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(130,110);
            ll.addView(view);
            ll.addView(btns[i],layoutparams);
            if(i == noOfBtns - 1){
                View view1 = new View(getActivity());
                view1.setBackgroundColor(getResources().getColor(R.color.view_background));
                view1.setLayoutParams(new LinearLayout.LayoutParams(2,110));
                ll.addView(view1);
            }
            // The index is copied to a final local so each listener keeps its own value. Example:
            // with greatestViewedPageNo 3, only buttons 01–03 respond. currentPage has just been
            // set to val when send3 runs.
            final int val = i;
            btns[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (val+1<= greatestViewedPageNo) {
                        CheckBtnBackGround(val);
                        if (tabToFragment != null) // the tool's home page sets none
                            tabToFragment.send3(greatestViewedPageNo,currentPage,false);
                    }
                }
            });
        }

    }

    /**
     * Returns the previous selection to light green, gives val the darker greendash background,
     * stores val as both currentPage and prevPage, and shows the page. The button becomes
     * focusable only for requestFocus, so the enclosing HorizontalScrollView scrolls it into view.
     * Focusability is then turned off so the next tap acts as a click rather than taking focus.
     * val must be a valid index into btns.
     */
    private void CheckBtnBackGround(int val){
        btns[val].setFocusable(true);
        btns[val].setFocusableInTouchMode(true);
        btns[prevPage].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendashlight));
        btns[prevPage].setTextColor(getResources().getColor(android.R.color.black));
        btns[val].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendash));
        btns[val].setTextColor(getResources().getColor(android.R.color.black));
        btns[val].requestFocus();
        currentPage = val;
        prevPage = val;
        DisplayFragment(val);
        btns[val].setFocusable(false);
        btns[val].setFocusableInTouchMode(false);
    }

    /**
     * Reads the user and class ids from the Login preferences, then builds the default 10-button
     * footer and selects page 0. frag0 therefore shows before any saved data arrives.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.toolstab, container, false);
        ll = (LinearLayout) rootview.findViewById(R.id.btnLay);
        mPrevious = (Button) rootview.findViewById(R.id.btn_previous);
        mNext = (Button) rootview.findViewById(R.id.btn_next);
        btn_review = (Button) rootview.findViewById(R.id.btn_review);
        svFrag = (ScrollView)rootview.findViewById(R.id.svFrag);
        horizontalScrollView = (HorizontalScrollView)rootview.findViewById(R.id.horizontalScrollView);
        llPrevNextLayout = (LinearLayout)rootview.findViewById(R.id.llPrevNextLayout);
        rlPrevNext = (RelativeLayout)rootview.findViewById(R.id.rlPrevNext);
        layout_progressinfo = rootview.findViewById(R.id.layout_progressinfo);
        svFrag.fullScroll(View.FOCUS_UP);
        mPref = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
        userId = mPref.getInt("UserId", 0);
        toolId = Integer.valueOf(mPref.getString("ToolID", ""));
        classId = Integer.valueOf(mPref.getString("ClassID", ""));
        // Filter for the receiver registered in onResume and unregistered in onPause.
        intentFilter = new IntentFilter("android.intent.action.MAIN");

        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String message = intent.getStringExtra("ServerResponse");
            }
        };

        // Hides the soft keyboard using the focused view's window token (null when nothing has
        // focus). It then steps back one page, except on page 0, and reports the move.
        mPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputManager = (InputMethodManager) getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                IBinder binder = null;
                if(getActivity().getCurrentFocus()!=null)
                    binder = getActivity().getCurrentFocus().getWindowToken();
                inputManager.hideSoftInputFromWindow(binder,
                        InputMethodManager.HIDE_NOT_ALWAYS);
                if(currentPage != 0) {
                    currentPage = currentPage - 1;
                    CheckBtnBackGround(currentPage);
                    if (tabToFragment != null)
                        tabToFragment.send3(greatestViewedPageNo, currentPage, false);
                }
            }
        });

        mNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                InputMethodManager inputManager = (InputMethodManager) getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                IBinder binder = null;
                if(getActivity().getCurrentFocus()!=null)
                    binder = getActivity().getCurrentFocus().getWindowToken();
                inputManager.hideSoftInputFromWindow(binder,
                        InputMethodManager.HIDE_NOT_ALWAYS);
                // Moves forward unless already on the last button. Stepping onto the furthest
                // unlocked page unlocks one more. Example: greatestViewedPageNo 4 and currentPage
                // 3 give currentPage 4 and greatestViewedPageNo 5. The active track's counter
                // rises with it until it reaches 10 or 9.
                if(currentPage != noOfBtns-1 && currentPage <= greatestViewedPageNo) {
                    currentPage = currentPage + 1;
                    if(greatestViewedPageNo == currentPage) {
                        greatestViewedPageNo = currentPage+1;
                        if(mIsVMEduclicked && dravoniaGreatestViewedPageNo<10)
                            dravoniaGreatestViewedPageNo++;
                        else if(!mIsVMEduclicked && companygreatestViewedPageNo<9)
                            companygreatestViewedPageNo++;
                    }
                    CheckBtnBackGround(currentPage);
                    if (tabToFragment != null) // the tool's home page sets none
                        tabToFragment.send3(greatestViewedPageNo,currentPage,false);
                }
            }
        });

        // Marks the active track reviewed and re-enables Next, which DisplayFragment disables on
        // frag7 until review. send3 then goes out with the reviewed flag set.
        btn_review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mIsVMEduclicked)
                    hasUserReviewedDravoNia = true;
                else
                    hasUserReviewedCompany = true;
                mNext.setClickable(true);
                mNext.setAlpha(1.0f);
                if (tabToFragment != null)
                    tabToFragment.send3(greatestViewedPageNo,currentPage,true);
            }
        });

        // Static hook through which the page fragment hands data back; it is reassigned in every
        // onCreateView and forwards to callSend3.
        PESTLEToolsTabFragment.send3PojoData = new PESTLEToolsTabFragment.SendPojoData() {
            @Override
            public void send3Data(POJOShowUserData param) {
                callSend3( param);
            }
        };
        Btnfooter();
        CheckBtnBackGround(0);
        return rootview;
    }

    /**
     * mService is set only in onServiceConnected, so this needs the binding to have completed.
     */
    public void callSend3(POJOShowUserData userData) {
        mService.send3(userData);
    }
    /**
     * Maps a zero-based button index to the fragment tag "frag"+val. The exception is index 8 on
     * the 9-button track, which maps to "frag9", so both tracks end on frag9. Example: 10-button
     * track with val 9 gives frag9; 9-button track with val 8 gives frag9, and val 7 gives frag7.
     */
    private void DisplayFragment(int val) {
        String fragmentName;
        if(val == 0) {
            fragmentName = "frag" + val;
            rlPrevNext.setVisibility(View.GONE);
        }
        else {
            if(mIsVMEduclicked) {
                fragmentName = "frag" + val;
            }else{
                if(val==8)
                    fragmentName = "frag9";
                else
                    fragmentName = "frag"+ val;
            }
            rlPrevNext.setVisibility(View.VISIBLE);
        }
        // Review is hidden on frag1, on the 10-button track's frag8 and on frag9. The bar's weight
        // sum drops from 3 to 2 so the two remaining buttons fill it.
        if(fragmentName.equals("frag1") || (mIsVMEduclicked && fragmentName.equals("frag8")) || fragmentName.equals("frag9")) {
            btn_review.setVisibility(View.GONE);
            llPrevNextLayout.setWeightSum(2);
        }else {
            btn_review.setVisibility(View.VISIBLE);
            llPrevNextLayout.setWeightSum(3);
        }
        // frag9 is the end page: Next reads COMPLETED and is disabled and dimmed. frag0 is the
        // start page: Previous is disabled and dimmed. Clickability is reset for every page
        // because the same buttons are reused.
        if(fragmentName.equals("frag9")) {
            mNext.setText("COMPLETED");
            mNext.setClickable(false);
            mNext.setAlpha(0.4f);
            mPrevious.setClickable(true);
            mPrevious.setAlpha(1.0f);
        }else if(fragmentName.equals("frag0")) {
            mPrevious.setClickable(false);
            mPrevious.setAlpha(0.4f);
            mNext.setText("NEXT");
            mNext.setClickable(true);
            mNext.setAlpha(1.0f);
        }else{
            mNext.setText("NEXT");
            mNext.setClickable(true);
            mNext.setAlpha(1.0f);
            mPrevious.setClickable(true);
            mPrevious.setAlpha(1.0f);
        }
        // Next stays locked on frag7 until the active track has been reviewed; the Review button
        // unlocks it.
        if(mIsVMEduclicked && fragmentName.equals("frag7") && !hasUserReviewedDravoNia){
            mNext.setClickable(false);
            mNext.setAlpha(0.4f);
        }else if(!mIsVMEduclicked && fragmentName.equals("frag7") && !hasUserReviewedCompany){
            mNext.setClickable(false);
            mNext.setAlpha(0.4f);
        }
        // Every call builds a new PESTLEToolsTabFragment and replaces the frameTools content under
        // the tag. commitAllowingStateLoss lets the callbacks switch pages even after the
        // activity's state has been saved.
        FragmentManager frag = getActivity().getSupportFragmentManager();
        Fragment fragment = new PESTLEToolsTabFragment();
        FragmentTransaction ftt = frag.beginTransaction();
        ftt.replace(R.id.frameTools, fragment, fragmentName).commitAllowingStateLoss();
        // The page receives its tag, the raw JSON, the track flag, all six lists and the three
        // furthest-page counters as arguments.
        Bundle bundle= new Bundle();
        bundle.putString("FragmentName",fragmentName);
        bundle.putString("UserData",userDataJson);
        bundle.putBoolean("DravoNiaClicked",mIsVMEduclicked);
        bundle.putStringArrayList("PoliticalList",politicalList);
        bundle.putStringArrayList("EconomicList",economicList);
        bundle.putStringArrayList("SocialList",socialList);
        bundle.putStringArrayList("TechnologicalList",technologicalList);
        bundle.putStringArrayList("EnvironmentalList",environmentalList);
        bundle.putStringArrayList("LegalList",legalList);
        bundle.putInt("GreatestViewedPageNo",greatestViewedPageNo);
        bundle.putInt("DravoNiaGreatestViewedPageNo",dravoniaGreatestViewedPageNo);
        bundle.putInt("CompanyGreatestViewedPageNo",companygreatestViewedPageNo);
        fragment.setArguments(bundle);
    }
    @Override
    public void onPause() {
        super.onPause();
        // Matches the registerReceiver call in onResume.
        getActivity().unregisterReceiver(mReceiver);
    }
    //binding to the service.

    @Override
    public void onResume() {
        // Binds to SignalRService when not yet bound, with BIND_AUTO_CREATE, then registers the
        // receiver for the MAIN action.
        super.onResume();
        if (!mBound) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), SignalRService.class);
            getActivity().bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
            mBindRequested = true;
        }

        getActivity().registerReceiver(mReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        // Unbinds if onResume requested a bind. It then clears the static callbacks so they no
        // longer point at this destroyed instance.
        if(mBindRequested) {
            getActivity().unbindService(mConnection);
            mBindRequested = false;
            mBound = false;
        }
        showUserData = null;
        updatfrag = null;
        swotItemClick = null;
        PESTLEToolsTabFragment.send3PojoData = null;
        super.onDestroy();
    }

    /**
     * Receives the saved user-data JSON string parsed in onCreate.
     */
    public interface ShowUserData {
        void showUserData(String string);
    }

    /**
     * Home flag, track flag, button count and a one-based page number used to rebuild the footer.
     */
    public interface UpdateFrag {
        void updatefrag(Boolean isHomeScreen,Boolean isDravoNiaSelected,int NoOfBtns,int pageNo);
    }
    public interface SwotItemClick{
        void swotItemClick(int val);
    }

    /**
     * Receives the unlocked page count, the zero-based current page and whether Review was just
     * pressed.
     */
    public interface TabToFragment {
        void send3(int greatestViewedPageNo,int currentPageNumber,boolean hasUserReviewed);
    }

}
