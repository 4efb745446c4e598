/*
 * Drives a paged tool screen made of a row of numbered page buttons and Previous, Next and Review
 * buttons. Each page change swaps a new PORTERToolsTabFragment into frameTools, with the answer
 * lists and progress counters passed as arguments. Navigation state lives in fields (currentPage,
 * prevPage, greatestViewedPageNo and the per-mode counters) that the click handlers,
 * CheckBtnBackGround and DisplayFragment all read and update, and every move is reported through
 * the static tabToFragment callback. On resume the fragment binds to SignalRService and, once
 * connected, requests the saved user data; the JSON reply comes back through the static
 * showUserData callback, which restores the mode, the page and five answer lists. The static
 * callbacks are assigned in onCreate but touch views and btns, so they only work after
 * onCreateView has built the layout.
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

/**
 * Fragment that implements the following features:
 * 1. Intialize and add dynamic no of buttons to layout
 * 2. Handle current page no logic on click previous/next or button
 * 3  Handle button fucsed/not focused backgroung state
 * 4. Send current pagenumber,lastviewed pagenumber data to tab activity
 * 5. Restore the user's page and answers from the received user data
 * 6. Handle Completedbtn logic
 */
public class PORTERToolsTab extends Fragment {

    /**
     * Previous and Next move one page at a time; Review marks the current mode as reviewed and
     * reports it with review set to true.
     */
    private Button mPrevious, mNext, btn_review;
    /**
     * ll receives the generated page buttons and separators; llPrevNextLayout gets a weight sum of
     * 2 or 3 depending on whether the Review button is shown.
     */
    LinearLayout ll, llPrevNextLayout;
    private RelativeLayout rlPrevNext;
    /**
     * Rebuilt by Btnfooter with noOfBtns entries; indexes are zero-based pages, so the button
     * labelled "01" is page 0.
     */
    private Button[] btns;
    ScrollView svFrag;
    HorizontalScrollView horizontalScrollView;
    /**
     * Zero-based index of the page on screen; page 0 is the home page, where DisplayFragment hides
     * the previous/next bar.
     */
    int currentPage = 0;
    /**
     * Number of page buttons: 9 when mIsVMEduclicked is true and 8 otherwise, set from saved data
     * or from updatefrag.
     */
    private int noOfBtns = 9;
    /**
     * Index of the last highlighted button; CheckBtnBackGround repaints it as visited before it
     * highlights the new one.
     */
    private int prevPage = 0;
    /**
     * One-based count of pages the user may open; a page button whose btnNo + 1 is larger is
     * ignored. It starts at 1, so only page 0 is reachable at first.
     */
    private int greatestViewedPageNo = 1;
    /**
     * True from onServiceConnected until disconnect or unbind; it decides whether onResume binds.
     * mBindRequested decides whether onDestroy unbinds.
     */
    private boolean mBound = false;
    private boolean mBindRequested = false;
    private SignalRService mService;
    private final ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            SignalRService.LocalBinder binder = (SignalRService.LocalBinder) service;
            mService = binder.getService();
            // The ids were read in onCreateView, which runs before onResume starts the binding, so
            // they are loaded by the time this request goes out; the reply arrives through
            // showUserData.
            mService.send1(new UserData(classId, toolId, userId));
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

    /**
     * Loading indicator, hidden once the user data reply has been handled.
     */
    View layout_progressinfo;
    private Boolean mIsHomePage = true;
    private Boolean mIsVMEduclicked = false;
    private int slideNo;
    private int slideNew;
    /**
     * InfoNo of the saved entry that holds slide progress for the current mode: 2 or 3.
     */
    private int caseStudyType = 2;
    private String userDataJson;
    private int userId;
    private int classId;
    int toolId;
    /**
     * Per-mode highest viewed page counts handed to the child fragment; Next raises them up to 9
     * and 8.
     */
    private int dravoniaGreatestViewedPageNo = 1;
    private int companygreatestViewedPageNo = 1;
    SharedPreferences mPref;

    /**
     * Each list gets indexes 0-4 from one InfoTypeID group and 5-9 from another;
     * threatOfNewEntrantsList also uses index 10.
     */
    private ArrayList<String> threatOfNewEntrantsList;
    private ArrayList<String> threatOfSubstitutionList;
    private ArrayList<String> buyerPowerList;
    private ArrayList<String> supplierPowerList;
    private ArrayList<String> competitiveRivalryList;

    /**
     * These flags are only ever set true; while false they keep Next disabled on frag6 for that
     * mode.
     */
    private boolean hasUserReviewedDravoNia;
    private boolean hasUserReviewedCompany;
    private ArrayList<PojoUserInfoList> pojoUserInfoLists;
    public static Object CustomTools;
    IntentFilter intentFilter;
    private BroadcastReceiver mReceiver;

    /**
     * Builds the answer lists and assigns the static callbacks; the callbacks use btns and views,
     * so they must not run before onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        threatOfNewEntrantsList = new ArrayList<>();
        threatOfSubstitutionList = new ArrayList<>();
        buyerPowerList = new ArrayList<>();
        supplierPowerList = new ArrayList<>();
        competitiveRivalryList = new ArrayList<>();

        // ArrayList.set throws when the index is not yet present, so every slot is pre-filled with
        // an empty string before showUserData writes into it.
        for (int i = 0; i < 10; i++) {
            threatOfNewEntrantsList.add("");
            threatOfSubstitutionList.add("");
            buyerPowerList.add("");
            supplierPowerList.add("");
            competitiveRivalryList.add("");
        }
        // Eleventh slot, index 10, filled by InfoTypeID 6.
        threatOfNewEntrantsList.add("");
        // Parses the reply into POJOShowUserData and applies each UserInfoList in order. A null or
        // empty list skips the restore, but the content is still revealed at the end.
        showUserData = new ShowUserData() {
            @Override
            public void showUserData(String data) {
                userDataJson = data;
                userData = new Gson().fromJson(userDataJson, POJOShowUserData.class);
                ArrayList<UserInfoList> userInfoLists = userData.getUserInfoLists();
                if (userInfoLists != null) {
                    if (userData.getUserInfoLists().size() > 0) {
                        for (UserInfoList userInfoList : userData.getUserInfoLists()) {


                            // Mode entry: a first value of "2" selects 9 buttons, and any other
                            // number selects 8. Btnfooter rebuilds the row at once so that later
                            // btns indexes match the new count. A non-numeric value makes
                            // Integer.valueOf throw NumberFormatException.
                            if (userInfoList.getInfoTypeID() == 0 && userInfoList.getInfoNo() == 1) {
                                if (userInfoList.getToolInfoLists().size() > 0) {
                                    String s = userInfoList.getToolInfoLists().get(0).getInfoVal();
                                    Integer s1 = Integer.valueOf(s);
                                    int i = s1;
                                    if (i == 2) {
                                        caseStudyType = 2;
                                        noOfBtns = 9;
                                        mIsVMEduclicked = true;
                                    } else {
                                        caseStudyType = 3;
                                        noOfBtns = 8;
                                        mIsVMEduclicked = false;
                                    }
                                    Btnfooter();
                                }
                            }


                            // InfoNo 2 and 3 hold the highest viewed page for each mode in their
                            // first value; any entry named "Review" with value "1" sets that
                            // mode's reviewed flag.
                            if (userInfoList.getInfoTypeID() == 0 && userInfoList.getInfoNo() == 2) {
                                String s = userInfoList.getToolInfoLists().get(0).getInfoVal();
                                Integer s1 = Integer.valueOf(s);
                                dravoniaGreatestViewedPageNo = s1;
                                for (ToolInfoList toolInfoList : userInfoList.getToolInfoLists()) {
                                    if (toolInfoList.getInfoName().equals("Review")) {
                                        if (toolInfoList.getInfoVal().equals("1")) {
                                            hasUserReviewedDravoNia = true;
                                        }
                                    }
                                }
                            } else if (userInfoList.getInfoTypeID() == 0 && userInfoList.getInfoNo() == 3) {
                                String s = userInfoList.getToolInfoLists().get(0).getInfoVal();
                                Integer s1 = Integer.valueOf(s);
                                companygreatestViewedPageNo = s1;
                                for (ToolInfoList toolInfoList : userInfoList.getToolInfoLists()) {
                                    if (toolInfoList.getInfoName().equals("Review")) {
                                        if (toolInfoList.getInfoVal().equals("1")) {
                                            hasUserReviewedCompany = true;
                                        }
                                    }
                                }
                            }


                            // caseStudyType is whatever an earlier mode entry in the same list
                            // set, or the default 2. The first value is the count of visited
                            // slides (slideNo) and the second is the slide to reopen (slideNew).
                            if (userInfoList.getInfoTypeID() == 0 && userInfoList.getInfoNo() == caseStudyType) {
                                if (userInfoList.getToolInfoLists().size() > 1) {
                                    String s = userInfoList.getToolInfoLists().get(0).getInfoVal();
                                    Integer s1 = Integer.valueOf(s);
                                    int i = s1;
                                    slideNo = i;
                                    String s2 = userInfoList.getToolInfoLists().get(1).getInfoVal();
                                    Integer s3 = Integer.valueOf(s2);
                                    int i2 = s3;
                                    slideNew = i2;

                                    // Paints the first slideNo buttons as visited; for example,
                                    // slideNo 4 paints indexes 0-3.
                                    for (int j = 0; j < slideNo; j++) {
                                        btns[j].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendashlight));
                                        btns[j].setTextColor(getResources().getColor(android.R.color.black));
                                    }
                                    // Example: slideNo 4 and slideNew 4 give prevPage 2,
                                    // currentPage 4 and greatestViewedPageNo 5, so buttons 0-4
                                    // accept clicks. With slideNew 2, greatestViewedPageNo stays 4
                                    // and buttons 0-3 accept clicks.
                                    if (slideNew != 0) {
                                        mIsHomePage = false;
                                        if (slideNew != 1) {
                                            prevPage = slideNew - 2;
                                        }
                                    }
                                    currentPage = slideNew;
                                    if (slideNew == slideNo) {
                                        greatestViewedPageNo = slideNo + 1;
                                    } else {
                                        greatestViewedPageNo = slideNo;
                                    }

                                }
                            }

                            // Types 1-5 fill indexes 0-4 and types 7-11 fill indexes 5-9 of the
                            // same five lists in order; type 6 fills index 10 of
                            // threatOfNewEntrantsList. Each case reads five values, or one for
                            // case 6, and throws IndexOutOfBoundsException if fewer are present.
                            switch (userInfoList.getInfoTypeID()) {
                                case 1:
                                    threatOfNewEntrantsList.set(0, userInfoList.getToolInfoLists().get(0).getInfoVal());
                                    threatOfNewEntrantsList.set(1, userInfoList.getToolInfoLists().get(1).getInfoVal());
                                    threatOfNewEntrantsList.set(2, userInfoList.getToolInfoLists().get(2).getInfoVal());
                                    threatOfNewEntrantsList.set(3, userInfoList.getToolInfoLists().get(3).getInfoVal());
                                    threatOfNewEntrantsList.set(4, userInfoList.getToolInfoLists().get(4).getInfoVal());
                                    break;
                                case 2:
                                    threatOfSubstitutionList.set(0, userInfoList.getToolInfoLists().get(0).getInfoVal());
                                    threatOfSubstitutionList.set(1, userInfoList.getToolInfoLists().get(1).getInfoVal());
                                    threatOfSubstitutionList.set(2, userInfoList.getToolInfoLists().get(2).getInfoVal());
                                    threatOfSubstitutionList.set(3, userInfoList.getToolInfoLists().get(3).getInfoVal());
                                    threatOfSubstitutionList.set(4, userInfoList.getToolInfoLists().get(4).getInfoVal());
                                    break;
                                case 3:
                                    buyerPowerList.set(0, userInfoList.getToolInfoLists().get(0).getInfoVal());
                                    buyerPowerList.set(1, userInfoList.getToolInfoLists().get(1).getInfoVal());
                                    buyerPowerList.set(2, userInfoList.getToolInfoLists().get(2).getInfoVal());
                                    buyerPowerList.set(3, userInfoList.getToolInfoLists().get(3).getInfoVal());
                                    buyerPowerList.set(4, userInfoList.getToolInfoLists().get(4).getInfoVal());
                                    break;
                                case 4:
                                    supplierPowerList.set(0, userInfoList.getToolInfoLists().get(0).getInfoVal());
                                    supplierPowerList.set(1, userInfoList.getToolInfoLists().get(1).getInfoVal());
                                    supplierPowerList.set(2, userInfoList.getToolInfoLists().get(2).getInfoVal());
                                    supplierPowerList.set(3, userInfoList.getToolInfoLists().get(3).getInfoVal());
                                    supplierPowerList.set(4, userInfoList.getToolInfoLists().get(4).getInfoVal());
                                    break;
                                case 5:
                                    competitiveRivalryList.set(0, userInfoList.getToolInfoLists().get(0).getInfoVal());
                                    competitiveRivalryList.set(1, userInfoList.getToolInfoLists().get(1).getInfoVal());
                                    competitiveRivalryList.set(2, userInfoList.getToolInfoLists().get(2).getInfoVal());
                                    competitiveRivalryList.set(3, userInfoList.getToolInfoLists().get(3).getInfoVal());
                                    competitiveRivalryList.set(4, userInfoList.getToolInfoLists().get(4).getInfoVal());
                                    break;
                                case 6:
                                    threatOfNewEntrantsList.set(10, userInfoList.getToolInfoLists().get(0).getInfoVal());
                                    break;
                                case 7:
                                    threatOfNewEntrantsList.set(5, userInfoList.getToolInfoLists().get(0).getInfoVal());
                                    threatOfNewEntrantsList.set(6, userInfoList.getToolInfoLists().get(1).getInfoVal());
                                    threatOfNewEntrantsList.set(7, userInfoList.getToolInfoLists().get(2).getInfoVal());
                                    threatOfNewEntrantsList.set(8, userInfoList.getToolInfoLists().get(3).getInfoVal());
                                    threatOfNewEntrantsList.set(9, userInfoList.getToolInfoLists().get(4).getInfoVal());
                                    break;
                                case 8:
                                    threatOfSubstitutionList.set(5, userInfoList.getToolInfoLists().get(0).getInfoVal());
                                    threatOfSubstitutionList.set(6, userInfoList.getToolInfoLists().get(1).getInfoVal());
                                    threatOfSubstitutionList.set(7, userInfoList.getToolInfoLists().get(2).getInfoVal());
                                    threatOfSubstitutionList.set(8, userInfoList.getToolInfoLists().get(3).getInfoVal());
                                    threatOfSubstitutionList.set(9, userInfoList.getToolInfoLists().get(4).getInfoVal());
                                    break;
                                case 9:
                                    buyerPowerList.set(5, userInfoList.getToolInfoLists().get(0).getInfoVal());
                                    buyerPowerList.set(6, userInfoList.getToolInfoLists().get(1).getInfoVal());
                                    buyerPowerList.set(7, userInfoList.getToolInfoLists().get(2).getInfoVal());
                                    buyerPowerList.set(8, userInfoList.getToolInfoLists().get(3).getInfoVal());
                                    buyerPowerList.set(9, userInfoList.getToolInfoLists().get(4).getInfoVal());
                                    break;
                                case 10:
                                    supplierPowerList.set(5, userInfoList.getToolInfoLists().get(0).getInfoVal());
                                    supplierPowerList.set(6, userInfoList.getToolInfoLists().get(1).getInfoVal());
                                    supplierPowerList.set(7, userInfoList.getToolInfoLists().get(2).getInfoVal());
                                    supplierPowerList.set(8, userInfoList.getToolInfoLists().get(3).getInfoVal());
                                    supplierPowerList.set(9, userInfoList.getToolInfoLists().get(4).getInfoVal());
                                    break;
                                case 11:
                                    competitiveRivalryList.set(5, userInfoList.getToolInfoLists().get(0).getInfoVal());
                                    competitiveRivalryList.set(6, userInfoList.getToolInfoLists().get(1).getInfoVal());
                                    competitiveRivalryList.set(7, userInfoList.getToolInfoLists().get(2).getInfoVal());
                                    competitiveRivalryList.set(8, userInfoList.getToolInfoLists().get(3).getInfoVal());
                                    competitiveRivalryList.set(9, userInfoList.getToolInfoLists().get(4).getInfoVal());
                                    break;
                            }
                        }
                        // Highlights the restored page and displays its fragment; this runs only
                        // when the list had entries.
                        CheckBtnBackGround(currentPage);
                    }
                }
                PORTERToolsTab.this.svFrag.setVisibility(View.VISIBLE);
                // Outside the home page the previous/next bar is forced visible, because
                // DisplayFragment may not have run with the restored page.
                if (PORTERToolsTab.this.currentPage > 0) {
                    PORTERToolsTab.this.rlPrevNext.setVisibility(View.VISIBLE);
                }
                PORTERToolsTab.this.layout_progressinfo.setVisibility(View.GONE);
            }
        };

        // Lets other code push a mode and a one-based page. Example: presentPageNo 1 gives
        // greatestViewedPageNo 2, while presentPageNo 5 gives 5 and highlights index 4.
        updatfrag = new UpdateFrag() {
            @Override
            public void updatefrag(Boolean isHomePage, Boolean isDravoNiaClicked, int disableBtnCount, int presentPageNo) {
                mIsHomePage = isHomePage;
                mIsVMEduclicked = isDravoNiaClicked;
                noOfBtns = disableBtnCount;
                if (presentPageNo == 1) {
                    greatestViewedPageNo = presentPageNo;
                    greatestViewedPageNo += 1;
                } else
                    greatestViewedPageNo = presentPageNo;

                // The home page shows fragment 0 without rebuilding the button row.
                if (mIsHomePage) {
                    DisplayFragment(0);
                } else {
                    Btnfooter();
                    int viewedBtnCount = presentPageNo;
                    // On the last page of a mode (9 or 8), one fewer button is painted as visited;
                    // for example, 9 paints indexes 0-7 and CheckBtnBackGround then highlights
                    // index 8.
                    if ((isDravoNiaClicked && presentPageNo == 9) || (!isDravoNiaClicked && presentPageNo == 8)) {
                        viewedBtnCount = presentPageNo - 1;
                    }
                    for (int i = 0; i < viewedBtnCount; i++) {
                        btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendashlight));
                        btns[i].setTextColor(getResources().getColor(android.R.color.black));
                    }
                    // A value of 1 is passed on unchanged as index 1, while larger values become a
                    // zero-based index by subtracting one.
                    if (presentPageNo == 1) {
                        CheckBtnBackGround(presentPageNo);
                    } else {
                        CheckBtnBackGround(presentPageNo - 1);
                    }

                }
            }
        };
        // The parameter shadows the currentPage field. The handler paints indexes prevPage - 1
        // through currentPage - 1 as visited, raises greatestViewedPageNo to at least currentPage
        // + 1, copies it into the active mode's counter and then highlights currentPage.
        swotItemClick = new SwotItemClick() {
            @Override
            public void swotItemClick(int currentPage) {

                for (int i = Math.max(prevPage - 1, 0); i < currentPage; i++) {
                    btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendashlight));
                    btns[i].setTextColor(getResources().getColor(android.R.color.black));
                }
                if (greatestViewedPageNo < currentPage + 1) {
                    greatestViewedPageNo = currentPage + 1;
                }

                if (mIsVMEduclicked) {
                    dravoniaGreatestViewedPageNo = greatestViewedPageNo;
                } else {
                    companygreatestViewedPageNo = greatestViewedPageNo;
                }
                CheckBtnBackGround(currentPage);

            }
        };
    }

    /**
     * Rebuilds the row for the current noOfBtns. prevPage is reset to 0 so that a later
     * CheckBtnBackGround cannot index past a shorter array, as would happen when switching from 9
     * buttons to 8 with prevPage at 8.
     */
    private void Btnfooter() {
        btns = new Button[noOfBtns];
        ll.removeAllViews();
        prevPage = 0;
        for (int ln = 0; ln < noOfBtns; ln++) {
            btns[ln] = new Button(getActivity());
            btns[ln].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_whitedash));
            // setBackgroundColor replaces the drawable set just above, so new buttons start
            // transparent until they are painted.
            btns[ln].setBackgroundColor(getResources().getColor(android.R.color.transparent));
            btns[ln].setTextSize(10f);
            // Labels are one-based and zero-padded: ln 0 gives "01" and ln 9 gives "10".
            if (ln < 9) {
                btns[ln].setText("0" + (ln + 1));
            } else btns[ln].setText((ln + 1) + "");

            // A 2-pixel separator goes before every button and one more after the last, so n
            // buttons get n + 1 separators.
            View v = new View(getActivity());
            v.setBackgroundColor(getResources().getColor(R.color.view_background));
            v.setLayoutParams(new LinearLayout.LayoutParams(2, 110));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(130, 110);
            ll.addView(v);
            ll.addView(btns[ln], layoutParams);
            if (ln == noOfBtns - 1) {
                View v2 = new View(getActivity());
                v2.setBackgroundColor(getResources().getColor(R.color.view_background));
                v2.setLayoutParams(new LinearLayout.LayoutParams(2, 110));
                ll.addView(v2);
            }

            final int btnNo = ln;
            btns[ln].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only pages already reached can be opened; with greatestViewedPageNo 3,
                    // buttons 0-2 respond.
                    if (btnNo + 1 <= greatestViewedPageNo) {
                        CheckBtnBackGround(btnNo);
                        // Runs after CheckBtnBackGround, so the currentPage it reports is already
                        // the clicked page.
                        if (tabToFragment != null) // the tool's home page sets none
                            tabToFragment.send3(greatestViewedPageNo, currentPage, false);
                    }
                }
            });
        }
    }

    /**
     * Repaints the previously highlighted button as visited, highlights btnNo, records it as both
     * currentPage and prevPage, and shows its fragment. The button is made focusable only for the
     * requestFocus call, because a non-focusable view ignores focus requests, and focusability is
     * removed again afterwards.
     */
    private void CheckBtnBackGround(int btnNo) {
        btns[btnNo].setFocusable(true);
        btns[btnNo].setFocusableInTouchMode(true);
        btns[prevPage].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendashlight));
        btns[prevPage].setTextColor(getResources().getColor(android.R.color.black));
        btns[btnNo].setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg_greendash));
        btns[btnNo].setTextColor(getResources().getColor(android.R.color.black));
        btns[btnNo].requestFocus();
        currentPage = btnNo;
        // Storing the new index in prevPage means the next call repaints this button as visited.
        prevPage = currentPage;
        DisplayFragment(currentPage);
        btns[btnNo].setFocusable(false);
        btns[btnNo].setFocusableInTouchMode(false);
    }

    /**
     * Inflates the layout, reads the ids and wires the buttons. It ends by building the default
     * 9-button row and showing page 0, which saved data may later replace.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.toolstab, container, false);

        ll = (LinearLayout) view.findViewById(R.id.btnLay);
        mPrevious = (Button) view.findViewById(R.id.btn_previous);
        mNext = (Button) view.findViewById(R.id.btn_next);
        btn_review = (Button) view.findViewById(R.id.btn_review);
        svFrag = (ScrollView) view.findViewById(R.id.svFrag);
        horizontalScrollView = (HorizontalScrollView) view.findViewById(R.id.horizontalScrollView);
        llPrevNextLayout = (LinearLayout) view.findViewById(R.id.llPrevNextLayout);
        rlPrevNext = (RelativeLayout) view.findViewById(R.id.rlPrevNext);
        layout_progressinfo = view.findViewById(R.id.layout_progressinfo);
        svFrag.fullScroll(View.FOCUS_UP);
        mPref = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
        userId = mPref.getInt("UserId", 0);
        // ToolID and ClassID are stored as strings; a missing key yields "", and Integer.valueOf
        // then throws NumberFormatException.
        toolId = Integer.valueOf(mPref.getString("ToolID", ""));
        classId = Integer.valueOf(mPref.getString("ClassID", ""));

        // The receiver is registered in onResume and unregistered in onPause, so its registration
        // follows the visible lifecycle.
        intentFilter = new IntentFilter(Intent.ACTION_MAIN);
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                intent.getStringExtra("ServerResponse");
            }
        };
        mPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getActivity().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow((null == getActivity().getCurrentFocus()) ? null :
                        getActivity().getCurrentFocus().getWindowToken(), 2);
                // Does nothing on page 0.
                if (currentPage != 0) {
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
                InputMethodManager imm = (InputMethodManager) getActivity().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow((null == getActivity().getCurrentFocus()) ? null :
                        getActivity().getCurrentFocus().getWindowToken(), 2);
                // Moves forward unless the last button is shown. Example: with
                // greatestViewedPageNo 3 and currentPage 2, currentPage becomes 3 and
                // greatestViewedPageNo becomes 4.
                if (currentPage != noOfBtns - 1 && currentPage <= greatestViewedPageNo) {
                    currentPage = currentPage + 1;
                    if (greatestViewedPageNo == currentPage) {
                        greatestViewedPageNo = currentPage + 1;
                        // The active mode's counter rises only when a forward move reaches a new
                        // page, capped at 9 or 8.
                        if (mIsVMEduclicked && dravoniaGreatestViewedPageNo < 9) {
                            dravoniaGreatestViewedPageNo++;
                        } else if (!mIsVMEduclicked && companygreatestViewedPageNo < 8) {
                            companygreatestViewedPageNo++;
                        }
                    }
                    CheckBtnBackGround(currentPage);
                    if (tabToFragment != null) // the tool's home page sets none
                        tabToFragment.send3(greatestViewedPageNo, currentPage, false);
                }
            }
        });

        btn_review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsVMEduclicked) {
                    hasUserReviewedDravoNia = true;
                } else {
                    hasUserReviewedCompany = true;
                }
                // Re-enables Next at once, undoing the frag6 lock that DisplayFragment applies
                // before a review.
                mNext.setClickable(true);
                mNext.setAlpha(1f);
                if (tabToFragment != null)
                    tabToFragment.send3(greatestViewedPageNo, currentPage, true);

            }
        });

        // The child fragment pushes data through this static hook, and it is forwarded to the
        // service. mService is set only after the binding connects.
        PORTERToolsTabFragment.send3PojoData = new PORTERToolsTabFragment.SendPojoData() {
            @Override
            public void send3Data(POJOShowUserData pojoShowUserData) {
                callSend3(pojoShowUserData);
            }
        };

        Btnfooter();
        CheckBtnBackGround(0);
        return view;
    }


    /**
     * Forwards the data to the bound service; it requires onServiceConnected to have run, since
     * mService is null until then.
     */
    public void callSend3(POJOShowUserData data) {
        mService.send3(data);

    }


    /**
     * Maps the button index to a fragment tag, sets the bar's buttons for that tag and replaces
     * frameTools with a new PORTERToolsTabFragment. In the 8-button mode index 7 maps to "frag8",
     * so both modes end on frag8; other indexes map to "frag" plus the index.
     */
    private void DisplayFragment(int btnNo) {
        String tag = "";

        if (btnNo == 0) {
            tag = "frag" + btnNo;
            rlPrevNext.setVisibility(View.GONE);
        } else {
            if (mIsVMEduclicked) {
                tag = "frag" + btnNo;
            } else {
                if (btnNo == 7) {
                    tag = "frag" + 8;
                } else tag = "frag" + btnNo;
            }
            rlPrevNext.setVisibility(View.VISIBLE);
        }

        // Review is hidden on frag1 and frag8, and on frag7 in the 9-button mode; the weight sum
        // follows the number of visible buttons (2 or 3).
        if (tag.equals("frag1") || (mIsVMEduclicked && tag.equals("frag7")) || tag.equals("frag8")) {
            btn_review.setVisibility(View.GONE);
            llPrevNextLayout.setWeightSum(2);
        } else {
            btn_review.setVisibility(View.VISIBLE);
            llPrevNextLayout.setWeightSum(3);
        }
        // frag8 is the final page: Next reads COMPLETED and is disabled. frag0 disables Previous
        // instead.
        if (tag.equals("frag8")) {
            mNext.setText("COMPLETED");
            mNext.setClickable(false);
            mNext.setAlpha(0.4f);
            mPrevious.setClickable(true);
            mPrevious.setAlpha(1f);
        } else if (tag.equals("frag0")) {
            mPrevious.setClickable(false);
            mPrevious.setAlpha(0.4f);
            mNext.setText("NEXT");
            mNext.setClickable(true);
            mNext.setAlpha(1f);
        } else {
            mNext.setText("NEXT");
            mNext.setClickable(true);
            mNext.setAlpha(1f);
            mPrevious.setClickable(true);
            mPrevious.setAlpha(1f);
        }
        // Runs after the generic enabling above, so on frag6 Next stays disabled until the current
        // mode has been reviewed.
        if (mIsVMEduclicked && tag.equals("frag6") && !hasUserReviewedDravoNia) {
            mNext.setClickable(false);
            mNext.setAlpha(0.4f);
        } else if (!mIsVMEduclicked && tag.equals("frag6") && !hasUserReviewedCompany) {
            mNext.setClickable(false);
            mNext.setAlpha(0.4f);
        }
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        Fragment fragMain = new PORTERToolsTabFragment();
        FragmentTransaction fragmentTransactionMain = fragmentManager.beginTransaction();
        // commit only schedules the transaction, so the arguments set below are in place before
        // the new fragment is created.
        fragmentTransactionMain.replace(R.id.frameTools, fragMain, tag).commitAllowingStateLoss();

        // The arguments carry the tag, the raw JSON, the mode, all five answer lists and the three
        // progress counters.
        Bundle bundle = new Bundle();
        bundle.putString("FragmentName", tag);
        bundle.putString("UserData", userDataJson);
        bundle.putBoolean("DravoNiaClicked", mIsVMEduclicked);
        bundle.putStringArrayList("ThreatOfNewEntrantsList", threatOfNewEntrantsList);
        bundle.putStringArrayList("ThreatOfSubstitutionList", threatOfSubstitutionList);
        bundle.putStringArrayList("BuyerPowerList", buyerPowerList);
        bundle.putStringArrayList("SupplierPowerList", supplierPowerList);
        bundle.putStringArrayList("CompetitiveRivalryList", competitiveRivalryList);
        bundle.putInt("GreatestViewedPageNo", greatestViewedPageNo);
        bundle.putInt("DravoNiaGreatestViewedPageNo", dravoniaGreatestViewedPageNo);
        bundle.putInt("CompanyGreatestViewedPageNo", companygreatestViewedPageNo);
        fragMain.setArguments(bundle);
    }

    /**
     * The callbacks are static so other classes can reach the live instance; they are assigned in
     * onCreate.
     */
    static UpdateFrag updatfrag;

    /**
     * Takes the home page flag, mode flag, button count and one-based page number.
     */
    public static interface UpdateFrag {
        public void updatefrag(Boolean isHomePage, Boolean isDravoNiaClicked, int disableBtnCount, int presentPageNo);
    }

    static SwotItemClick swotItemClick;

    public static interface SwotItemClick {
        public void swotItemClick(int position);
    }

    static TabToFragment tabToFragment;

    /**
     * Set by other code; every page move calls tabToFragment.send3, and reports nothing while
     * none is set.
     */
    public static void tabToFragment(TabToFragment tabToFragment) {
        PORTERToolsTab.tabToFragment = tabToFragment;
    }

    public static interface TabToFragment {
        /**
         * Receives the highest viewed page count, the zero-based current page and whether Review
         * was pressed.
         */
        public void send3(int lastViewedQNo, int presentQNo, boolean review);
    }

    public static ShowUserData showUserData;

    public static interface ShowUserData {
        public void showUserData(String userData);
    }

    /**
     * Latest parsed reply, replaced on each showUserData call.
     */
    private POJOShowUserData userData;

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume.
        getActivity().unregisterReceiver(mReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Binds only when not already bound; the connection then sends the user data request.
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
        if (mBindRequested) {
            getActivity().unbindService(mConnection);
            mBindRequested = false;
            mBound = false;
        }
        // Clears the static callback references so they no longer point at this destroyed
        // instance.
        showUserData = null;
        updatfrag = null;
        swotItemClick = null;
        PORTERToolsTabFragment.send3PojoData = null;
        super.onDestroy();
    }

    private PORTERToolsTabFragment.SendPojoData sendPojoData;


}
